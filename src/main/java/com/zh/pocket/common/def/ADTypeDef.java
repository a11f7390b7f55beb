package com.zh.pocket.common.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @FileName: com.zh.pocket.common.def.ADTypeDef
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ADTypeDef {

    /**
     * 开屏广告
     */
    int SPLASH_AD = 1;

    /**
     * 全屏视频广告
     */
    int FULL_SCREEN_VIDEO_AD = 2;

    /**
     * 激励视频广告
     */
    int REWARD_VIDEO_AD = 3;

    /**
     * 原生广告
     */
    int NATIVE_AD = 4;

    /**
     * Banner广告
     */
    int BANNER_AD = 5;

    /**
     * 插屏广告
     */
    int INTERSTITIAL_AD = 6;

    /**
     * 模板渲染激励视频广告
     */
    int EXPRESS_REWARD_VIDEO_AD = 7;
}
