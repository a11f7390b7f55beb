/*
 * Base listener for the splash SDK. It answers true to zoom-out support and ignores the zoom-out
 * events, so subclasses only supply the splash callbacks.
 */
package com.zh.pocket.ads.splash;

import com.qq.e.ads.splash.SplashADZoomOutListener;

/**
 * 广点通开屏广告监听，提供缩放回调的默认实现
 */
public abstract class GdtSplashADListener implements SplashADZoomOutListener {

    @Override
    public boolean isSupportZoomOut() {
        return true;
    }

    @Override
    public void onZoomOut() {

    }

    @Override
    public void onZoomOutPlayFinish() {

    }
}
