package com.zh.pocket.common.def;

/**
 * 激励视频广告类型
 */
public @interface RewardVideoAdType {

    /**
     * 自渲染广告
     */
    int SDK_RENDERING = 27;

    /**
     * 模板广告
     */
    int TEMPLATE_RENDERING = 25;
}
