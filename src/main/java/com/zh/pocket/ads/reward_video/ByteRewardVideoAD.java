/*
 * Adapts the com.bytedance open ad SDK reward video to IRewardVideoAD, using the ad id looked up
 * for source 2 and the service type. loadAD requests the video for a vertical slot. When it loads,
 * an interaction listener is attached that forwards the SDK's events to the RewardVideoADListener.
 * Once the SDK reports the video cached, a background task waits about 50 ms and then shows the ad
 * on the UI thread, so showAD itself does nothing. hasShown here is always false and the expire
 * timestamp always 0.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

public class ByteRewardVideoAD implements IRewardVideoAD {

    /**
     * Set when the SDK delivers the loaded ad and cleared after it is shown or on destroy; both
     * the cached callback and the UI-thread show test it for null.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private Activity mActivity;
    private RewardVideoADListener mRewardVideoADListener;
    private String mServiceType;

    public ByteRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        mServiceType = serviceType;
        mActivity = activity;
        mRewardVideoADListener = listener;
    }

    @Override
    public void destroy() {
        mTTRewardVideoAd = null;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void loadAD() {
        // A null activity is reported as PARAM_NULL before the id is examined, so AD_ID_NULL
        // appears only when an activity is present; both paths return before any SDK call.
        final String adId = LEADConfig.getRewardVideoADSourceId(2, mServiceType);
        if (mActivity == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Requests a vertical slot with a 500 by 500 express view size for the resolved code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mRewardVideoADListener != null) {
                    // Load errors keep the SDK's code and message; this adapter never sends
                    // onADLoad or onVideoCached to the listener.
                    mRewardVideoADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stored before the interaction listener is attached so onRewardVideoCached can
                // find it; if caching is reported while the field is null, nothing is shown.
                mTTRewardVideoAd = ttRewardVideoAd;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADExpose();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        if (mRewardVideoADListener != null) {
                            // Playback errors go through onFailed with the fixed
                            // AD_VIDEO_PLAY_ERROR code rather than an SDK code.
                            mRewardVideoADListener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName, int errorCode, String errorMsg) {
                        if (mRewardVideoADListener == null) {
                            return;
                        }
                        // A failed reward check becomes onFailed with the SDK's error code and
                        // message, so the listener can get onFailed after the video has played.
                        if (rewardVerify) {
                            mRewardVideoADListener.onReward();
                        } else {
                            mRewardVideoADListener.onFailed(new LEError(errorCode, errorMsg));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                if (mTTRewardVideoAd != null) {
                    // The wait runs on the shared executor so the UI thread is not blocked; the
                    // show is then posted back through runOnUiThread on the stored activity.
                    ThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // An interrupt only prints the stack trace, and the show still goes
                            // ahead.
                            try { Thread.sleep(50);
                            } catch (InterruptedException e) { e.printStackTrace(); }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // destroy may have cleared the ad during the wait.
                                    if (mTTRewardVideoAd == null) {
                                        return;
                                    }
                                    mTTRewardVideoAd.showRewardVideoAd(mActivity,
                                            TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                                    // With the field cleared after showing, a repeated cached
                                    // callback finds null and does not show the ad again.
                                    mTTRewardVideoAd = null;
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showAD() {

    }
}
