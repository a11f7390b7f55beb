/*
 * Runs a YaRequest asynchronously as a form POST through RetrofitApiService, then parses the body
 * as a YaResponse parameterised by the request's data type and keeps the raw JSON on it.
 * Unsuccessful replies, missing bodies, parse errors and network failures all reach the callback's
 * onFailed; with a null callback the result is dropped.
 */
package com.zh.pocket.base.http.impl;

import com.google.gson.reflect.TypeToken;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaRequest;
import com.zh.pocket.base.http.restful.YaResponse;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通过Retrofit执行YaRequest，把返回的JSON解析为YaResponse
 */
public class RetrofitCall<T> implements YaCall<T> {
    private final RetrofitApiService apiService;
    private final YaRequest request;

    public RetrofitCall(RetrofitApiService apiService, YaRequest request) {
        this.apiService = apiService;
        this.request = request;
    }

    @Override
    public void enqueue(final YaCallback<T> callback) {
        apiService.post(request.getRelativeUrl(), request.getFields()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (callback == null) {
                    return;
                }
                YaResponse<T> yaResponse;
                try {
                    // A bad status or missing body is raised as an IOException so it shares the
                    // catch path; a 404 reply, for example, fails with "HTTP 404 Not Found".
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The body can be read only once, so the same text is both parsed and stored
                    // as raw data.
                    String body = response.body().string();
                    yaResponse = new GsonParser().fromJson(body,
                            TypeToken.getParameterized(YaResponse.class, request.getDataType()).getType());
                    yaResponse.setRawData(body);
                } catch (Exception e) {
                    callback.onFailed(e);
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback itself is
                // not turned into an onFailed call.
                callback.onSuccess(yaResponse);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }
}
