/*
 * Banner that holds an activity weakly and a listener, but its loadAD body is empty, so it never
 * calls the listener. destroy drops the listener, the view field and the activity reference.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.ref.WeakReference;

public class FBannerAD implements IBannerAD {
    private WeakReference<Activity> mActivityRef;
    private UnifiedBannerView mBannerView;
    private BannerADListener mBannerADListener;
    public FBannerAD(Activity activity, BannerADListener listener) {
        mActivityRef = new WeakReference<>(activity);
        mBannerADListener = listener;
    }

    @Override
    public void destroy() {
        mBannerView = null;
        mBannerADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {

    }
}
