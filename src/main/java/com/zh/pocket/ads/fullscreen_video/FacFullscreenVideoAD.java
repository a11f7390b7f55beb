/*
 * FullscreenVideoADFactory returns this for any source other than 1 or 2. Every method does
 * nothing, getExpireTimestamp returns 0 and hasShown returns false, so the listener it keeps is
 * never called.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 不支持的广告平台使用的空实现
 */
public class FacFullscreenVideoAD implements IFullscreenVideoAD {

    private FullscreenVideoADListener mFullscreenVideoADListener;
    private WeakReference<Activity> mActivityRef;

    public FacFullscreenVideoAD(Activity activity, FullscreenVideoADListener listener) {
        mFullscreenVideoADListener = listener;
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void preloadAD() {

    }

    @Override
    public void loadAD() {

    }

    @Override
    public void showAD(Activity activity) {

    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean hasShown() {
        return false;
    }
}
