/*
 * Implements IRewardVideoAD with no ad behind it: loading and showing do nothing, hasShown answers
 * false and the expire timestamp is 0.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class FRewardVideoAD implements IRewardVideoAD {
    private WeakReference<Activity> mActivityRef;
    private RewardVideoADListener mRewardVideoADListener;

    public FRewardVideoAD(Activity activity, RewardVideoADListener listener) {
        mActivityRef = new WeakReference<>(activity);
        mRewardVideoADListener = listener;
    }

    @Override
    public void loadAD() {

    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void showAD() {

    }

    /**
     * Drops the listener and clears the weak activity reference; a second call does nothing more,
     * since the reference is null-checked.
     */
    @Override
    public void destroy() {
        mRewardVideoADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}
