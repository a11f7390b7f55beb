package com.zh.pocket.base.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaRequest;

import retrofit2.Retrofit;

public class RetrofitCallFactory implements YaCall.Factory {

    private final RetrofitApiService apiService;


    public RetrofitCallFactory(String baseUrl) {
        // Retrofit rejects a null base URL, and one without the trailing slash
        // (IllegalArgumentException "baseUrl must end in /"). It creates its own OkHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // Callbacks run on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // create checks that the service is an interface without type parameters.
        apiService = retrofit.create(RetrofitApiService.class);
    }

    @Override
    public YaCall<?> newCall(YaRequest request) {
        // Every call shares the one proxy built in the constructor; no proxy is created per
        // request.
        return new RetrofitCall<>(apiService, request);
    }
}
