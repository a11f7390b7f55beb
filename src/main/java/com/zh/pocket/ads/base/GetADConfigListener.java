package com.zh.pocket.ads.base;

/**
 * 获取ADConfig的监听器
 */
public interface GetADConfigListener {

    /**
     * 获取成功
     */
    void onSuccess();

    /**
     * 获取失败
     */
    void onFail();
}
