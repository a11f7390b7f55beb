/*
 * Receives either the parsed response or the failure of one request.
 */
package com.zh.pocket.base.http.restful;

/**
 * 请求结果回调，在主线程执行
 */
public interface YaCallback<T> {

    void onSuccess(YaResponse<T> response);

    void onFailed(Throwable throwable);
}
