/*
 * Shows a splash ad through the SDK imported here, using the source-2 ad id for the service type.
 * show checks the activity and the id, then requests a splash with a 3000 ms timeout. When the ad
 * loads, its click, show, skip and time-over events are wired to the caller's SplashADListener
 * before its view goes into the container. Errors, timeouts, a missing activity and a missing id
 * all end in onFailed, while skip and time-over both end in onADDismissed.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;

/**
 * 字节开屏广告
 */
public class ByteSplashAD implements ISplashAD {
    /**
     * 开屏广告加载超时时间（毫秒）
     */
    private static final int AD_TIME_OUT = 3000;

    private String mServiceType;
    /**
     * Checked at the start of show. A collected activity fails with PARAM_NULL.
     */
    private WeakReference<Activity> mActivityWeakReference;
    private SplashADListener mSplashADListener;
    /**
     * Stored by show and read again when the ad has loaded.
     */
    private ViewGroup mSplashContainer;

    public ByteSplashAD(String serviceType, Activity activity, SplashADListener listener) {
        this.mServiceType = serviceType;
        this.mActivityWeakReference = new WeakReference<>(activity);
        this.mSplashADListener = listener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(ViewGroup container) {
        this.mSplashContainer = container;
        final Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        String adId = LEADConfig.getSplashADSourceId(2, mServiceType);
        if (TextUtils.isEmpty(adId)) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // The ad loader is built from the container's context, not from the activity.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mSplashContainer.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                if (mSplashADListener != null) {
                    mSplashADListener.onFailed(new LEError(code, message));
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (mSplashADListener != null) {
                    mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_TIMEOUT.toLEError());
                }
            }


            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad stops here with no callback, so the caller hears nothing for this
                // request.
                if (ad == null) {
                    return;
                }
                // Reports that the click-eye mode is supported and ignores its animation events.
                ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public boolean isSupportSplashClickEye(boolean show) {
                        return true;
                    }

                    @Override
                    public void onSplashClickEyeAnimationStart() {
                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {
                    }
                });
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // The SDK's show event is reported to the caller as an exposure.
                        if (mSplashADListener != null) {
                            mSplashADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADDismissed();
                        }
                    }
                });

                View view = ad.getSplashView();
                // If the container is missing or the activity is finishing, the ad view is dropped
                // and the caller is told the ad was dismissed, not that it failed.
                if (mSplashContainer == null || activity.isFinishing()) {
                    if (mSplashADListener != null) {
                        mSplashADListener.onADDismissed();
                    }
                    return;
                }
                // Clears the container first so the ad view replaces whatever it held.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }
        };
        // If loading takes longer than AD_TIME_OUT, onTimeout reports REQUEST_AD_TIMEOUT.
        ttAdNative.loadSplashAd(adSlot, splashAdListener, AD_TIME_OUT);
    }
}
