package com.zh.pocket.common.def;

/**
 * 开屏广告类型
 */
public @interface SplashAdType {

    /**
     * 常规广告
     */
    int ROUTINE = 29;

    /**
     * V+广告
     */
    int V_ = 31;
}
