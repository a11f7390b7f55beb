/*
 * Contract for building a splash ad for a source number and service type, bound to an activity and
 * a listener.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

/**
 * 开屏广告工厂
 */
public interface ISplashAdFactory {

    ISplashAD createSplashAd(int source, String serviceType, Activity activity, SplashADListener mSplashADListener);
}
