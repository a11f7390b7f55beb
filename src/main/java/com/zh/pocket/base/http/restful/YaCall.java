/*
 * A request ready to run; a Factory turns a YaRequest into one.
 */
package com.zh.pocket.base.http.restful;

/**
 * 一次接口请求
 */
public interface YaCall<T> {

    /**
     * 异步执行请求，callback可以为null（不关心结果）
     */
    void enqueue(YaCallback<T> callback);

    interface Factory {
        YaCall<?> newCall(YaRequest request);
    }
}
