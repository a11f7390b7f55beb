package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 开屏广告（没有集成）
 */
public class FSplashAd implements ISplashAD {
    private WeakReference<Activity> mActivityWeakReference;
    private SplashADListener mSplashADListener;

    public FSplashAd(Activity activity, SplashADListener listener) {
        this.mActivityWeakReference = new WeakReference<>(activity);
        this.mSplashADListener = listener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(ViewGroup container) {

    }
}
