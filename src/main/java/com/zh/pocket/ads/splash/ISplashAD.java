/*
 * Shared contract of splash ads: show draws the ad into a container and destroy releases it.
 */
package com.zh.pocket.ads.splash;

import android.view.ViewGroup;

/**
 * 开屏广告
 */
public interface ISplashAD {

    void destroy();

    void show(ViewGroup container);
}
