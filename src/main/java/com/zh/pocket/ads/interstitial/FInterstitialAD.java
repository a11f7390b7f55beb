/*
 * IInterstitialAD implementation whose load, show and close do nothing. It holds the activity only
 * through a WeakReference, so this object does not keep the activity alive. destroy clears that
 * reference along with the listener and the ad field.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.WeakReference;

public class FInterstitialAD implements IInterstitialAD {
    private UnifiedInterstitialAD mInterstitialAD;
    private WeakReference<Activity> mActivityRef;
    private InterstitialADListener mInterstitialADListener;

    public FInterstitialAD(Activity activity, InterstitialADListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mInterstitialADListener = listener;
    }

    @Override
    public void loadAD() {
    }

    @Override
    public void show() {
    }

    @Override
    public void close() {
    }

    @Override
    public void destroy() {
        mInterstitialAD = null;
        this.mInterstitialADListener = null;
        // The null check lets destroy run a second time without error.
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}
