/*
 * Callbacks an interstitial ad reports, from receiving the ad to closing it, with failures carried
 * as LEError.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.base.bean.LEError;

/**
 * 插屏广告监听
 */
public interface InterstitialADListener {

    void onADReceive();

    void onSuccess();

    void onFailed(LEError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
