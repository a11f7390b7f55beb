/*
 * Callbacks a splash ad reports, including a countdown tick carrying the milliseconds left.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.base.bean.LEError;

/**
 * 开屏广告监听
 */
public interface SplashADListener {

    void onADDismissed();

    void onADClicked();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onFailed(LEError error);
}
