/*
 * Adapts the Tencent unified interstitial SDK to IFullscreenVideoAD for full-screen video. The
 * constructor looks up the source-1 ad id for the service type. It builds the SDK ad with a
 * callback object that relays SDK events to the FullscreenVideoADListener, then caps the video
 * duration. Callers then use loadAD and showAD(activity), which go to the SDK's full-screen load
 * and show calls; destroy releases the SDK ad and drops the listener. If the ad id is empty or the
 * activity is null, no SDK ad is created, and later load and show calls do nothing.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * @Description: 腾讯全屏视频广告
 */

public class GdtFullscreenVideoAD implements IFullscreenVideoAD {
    /**
     * Null until initInterstitialAD creates the SDK ad, and null again after destroy; every call
     * that uses it checks it first.
     */
    private UnifiedInterstitialAD mInterstitialAD;
    private String mServiceType;
    /**
     * Read inside each SDK callback, so setting it to null in destroy stops later events from
     * reaching the caller.
     */
    private FullscreenVideoADListener mFullscreenVideoADListener;
    private Activity mActivity;

    public GdtFullscreenVideoAD(String serviceType, Activity activity, FullscreenVideoADListener listener) {
        this.mServiceType = serviceType;
        this.mFullscreenVideoADListener = listener;
        this.mActivity = activity;
        initInterstitialAD();
    }

    private void initInterstitialAD() {
        if (mInterstitialAD == null) {
            // Source 1 selects this platform's ad id in LEADConfig; an empty id is reported to the
            // listener as AD_ID_NULL.
            String id = LEADConfig.getFullScreenVideoADSourceId(1, mServiceType);
            if (TextUtils.isEmpty(id)) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
                }
                return;
            }
            // A null activity returns without telling the listener, unlike the empty-id case
            // above.
            if (mActivity == null) return;
            mInterstitialAD = new UnifiedInterstitialAD(mActivity, id,
                    new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            // The SDK's receive event is passed on as onPreload.
                            if (mFullscreenVideoADListener != null) {
                                mFullscreenVideoADListener.onPreload();
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            if (mFullscreenVideoADListener != null) {
                                mFullscreenVideoADListener.onVideoCached();
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (mFullscreenVideoADListener != null) {
                                // Converts the SDK error into an LEError, keeping its code and
                                // message.
                                mFullscreenVideoADListener.onError(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                            }
                        }

                        // The opened and left-application events are not passed on to the
                        // listener.
                        @Override
                        public void onADOpened() {

                        }

                        @Override
                        public void onADExposure() {
                            if (mFullscreenVideoADListener != null) {
                                mFullscreenVideoADListener.onADExposure();
                            }
                        }

                        @Override
                        public void onADClicked() {
                            if (mFullscreenVideoADListener != null) {
                                mFullscreenVideoADListener.onADClicked();
                            }
                        }

                        @Override
                        public void onADLeftApplication() {

                        }

                        @Override
                        public void onADClosed() {
                            if (mFullscreenVideoADListener != null) {
                                mFullscreenVideoADListener.onADClosed();
                            }
                        }
                    });
        }
        // Reached only once the SDK ad exists, because both failure branches above return before
        // this line.
        mInterstitialAD.setMaxVideoDuration(60);//设置单个广告最大播放长度
    }

    /**
     * Does nothing here; the ad is loaded only through loadAD.
     */
    @Override
    public void preloadAD() {
    }

    @Override
    public void loadAD() {
        if (mInterstitialAD != null) mInterstitialAD.loadFullScreenAD();
    }

    @Override
    public void showAD(Activity activity) {
        if (mInterstitialAD != null) mInterstitialAD.showFullScreenAD(activity);
    }

    /**
     * Always returns false; this adapter keeps no shown state.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    /**
     * Always returns 0; no expiry time is tracked.
     */
    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    /**
     * Destroys the platform ad and drops the references so that later platform callbacks reach no
     * listener.
     */
    @Override
    public void destroy() {
        if (mInterstitialAD != null) mInterstitialAD.destroy();
        mInterstitialAD = null;
        mFullscreenVideoADListener = null;
    }
}
