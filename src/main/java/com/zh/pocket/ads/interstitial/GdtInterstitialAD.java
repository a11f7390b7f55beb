/*
 * Adapts the Tencent unified interstitial SDK to IInterstitialAD. The constructor checks the
 * activity, looks up the source-1 ad id, and builds the SDK ad with a callback object that
 * forwards SDK events to the InterstitialADListener. loadAD, show and close then delegate to the
 * SDK ad. The SDK's receive event becomes onADReceive, and its opened event is reported as
 * onSuccess. If the activity is null or the id is empty, onFailed fires from inside the
 * constructor and the SDK ad stays null, so later calls do nothing.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * @Description: 腾讯插屏广告
 */

public class GdtInterstitialAD implements IInterstitialAD {
    private final String mServiceType;
    private UnifiedInterstitialAD mInterstitialAD;
    private InterstitialADListener mInterstitialADListener;

    public GdtInterstitialAD(String serviceType, Activity activity, InterstitialADListener listener) {
        this.mServiceType = serviceType;
        this.mInterstitialADListener = listener;
        initInterstitialAD(activity);
    }

    /**
     * 插屏广告
     *
     * @param activity
     */
    private void initInterstitialAD(Activity activity) {
        // A null activity fails with PARAM_NULL before any id lookup.
        if (activity == null) {
            if (mInterstitialADListener != null)
                mInterstitialADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            return;
        }
        // Creation is skipped if an SDK ad already exists; only the constructor calls this method.
        if (mInterstitialAD == null) {
            String id = LEADConfig.getInterstitialADSourceId(1, mServiceType);
            if (TextUtils.isEmpty(id)) {
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
                return;
            }
            mInterstitialAD = new UnifiedInterstitialAD(activity, id,
                    new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onADReceive();
                        }

                        // The video-cached and left-application events are not forwarded.
                        @Override
                        public void onVideoCached() {
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                        }

                        // Success is reported when the SDK says the ad opened, not when it loaded,
                        // so onSuccess here means the ad is on screen.
                        @Override
                        public void onADOpened() {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onSuccess();
                        }

                        @Override
                        public void onADExposure() {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onADExposure();
                        }

                        @Override
                        public void onADClicked() {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onADClicked();

                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClosed() {
                            if (mInterstitialADListener != null)
                                mInterstitialADListener.onADClosed();

                        }
                    });
            // The limit is set once, when the SDK ad is created; this adapter uses 30 where the
            // full-screen adapter uses 60.
            mInterstitialAD.setMaxVideoDuration(30);
        }
    }

    @Override
    public void loadAD() {
        // Delegates only if the SDK ad was created; otherwise the failure was already reported
        // from the constructor.
        if (mInterstitialAD != null) mInterstitialAD.loadAD();
    }

    @Override
    public void show() {
        if (mInterstitialAD != null) mInterstitialAD.show();
    }

    @Override
    public void close() {
        if (mInterstitialAD != null) mInterstitialAD.close();
    }

    /**
     * Destroys the platform ad; clearing the listener silences any callbacks it may still send.
     */
    @Override
    public void destroy() {
        if (mInterstitialAD != null) mInterstitialAD.destroy();
        mInterstitialAD = null;
        mInterstitialADListener = null;
    }
}
