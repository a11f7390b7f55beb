/*
 * Creates an interstitial adapter for a source number; InterstitialAD passes the source that comes
 * back with its ad info.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

/**
 * @Description: 插屏广告生产者（工厂模式）
 */

public interface IInterstitialADFactory {
    IInterstitialAD createInterstitialAD(int source, String serviceType, Activity activity, InterstitialADListener listener);
}
