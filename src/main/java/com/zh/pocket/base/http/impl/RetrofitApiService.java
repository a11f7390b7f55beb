/*
 * One form-encoded POST serves every request: the relative URL comes with each call, the map
 * becomes the form body, and the raw body is returned.
 */
package com.zh.pocket.base.http.impl;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 所有接口共用的表单POST请求
 */
public interface RetrofitApiService {

    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String relativeUrl, @FieldMap Map<String, String> fields);
}
