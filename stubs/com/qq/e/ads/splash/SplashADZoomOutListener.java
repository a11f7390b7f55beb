package com.qq.e.ads.splash;

/**
 * Stand-in for the Tencent ad SDK's splash listener with zoom-out; the stand-in never zooms out.
 */
public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
