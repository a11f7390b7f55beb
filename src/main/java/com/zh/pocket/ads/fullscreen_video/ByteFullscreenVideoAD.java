/*
 * Loads a full-screen video through the TTAdSdk and shows it by itself once the video is cached,
 * forwarding the SDK's events to a FullscreenVideoADListener. loadAD looks up the code id for
 * source 2 and the service type, builds an AdSlot and starts the load. The load callback stores
 * the ad and wires its interaction events. The cached callback waits briefly on ThreadExecutor and
 * then shows the ad on the activity's UI thread. destroy drops the ad and the listener, so a
 * pending show and any later events do nothing.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * 穿山甲视频广告
 */
public class ByteFullscreenVideoAD implements IFullscreenVideoAD {

    /**
     * Service type given by FullscreenVideoAD; it selects which code id LEADConfig returns.
     */
    private final String mServiceType;
    private Activity mActivity;
    private FullscreenVideoADListener mFullscreenVideoADListener;
    /**
     * Set when the load returns, cleared once shown or by destroy; the delayed show checks it
     * before use.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    public ByteFullscreenVideoAD(String serviceType, Activity activity, FullscreenVideoADListener listener) {
        mServiceType = serviceType;
        mFullscreenVideoADListener = listener;
        mActivity = activity;
    }

    @Override
    public void preloadAD() {
        //穿山甲不需要实现
    }

    @Override
    public void loadAD() {
        // 2 is the same source value for which FullscreenVideoADFactory builds this class.
        String fullScreenVideoADSourceId = LEADConfig.getFullScreenVideoADSourceId(2, mServiceType);
        if (TextUtils.isEmpty(fullScreenVideoADSourceId)) {
            // A missing code id reaches the listener as AD_ID_NULL, which FullscreenVideoAD
            // handles like any other platform error and may retry.
            if (mFullscreenVideoADListener != null) {
                mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // The id is checked first, so a missing id is reported even without an activity; a null
        // activity alone ends the load with no callback.
        if (mActivity == null) {
            return;
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Asks for a vertical video with deep links allowed; the express size is passed as given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullScreenVideoADSourceId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Each callback below reads mFullscreenVideoADListener when it runs, so after destroy its
        // events are dropped.
        ttAdNative.loadFullScreenVideoAd(
                adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (mFullscreenVideoADListener != null) {
                            // The SDK's code and message pass through unchanged as an LEError.
                            mFullscreenVideoADListener.onError(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        mTTFullScreenVideoAd = ttFullScreenVideoAd;
                        // The SDK's show event becomes onADExposure and its video bar click
                        // becomes onADClicked. onADShow, onADLoad, onVideoCached, onPreload and
                        // onSuccess are never called from this class.
                        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                if (mFullscreenVideoADListener != null) {
                                    mFullscreenVideoADListener.onADClosed();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                if (mFullscreenVideoADListener != null) {
                                    // In FullscreenVideoAD this exposure also triggers the
                                    // adExposure report to the server.
                                    mFullscreenVideoADListener.onADExposure();
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                if (mFullscreenVideoADListener != null) {
                                    mFullscreenVideoADListener.onADClicked();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (mFullscreenVideoADListener != null) {
                                    mFullscreenVideoADListener.onSkippedVideo();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                if (mFullscreenVideoADListener != null) {
                                    mFullscreenVideoADListener.onVideoComplete();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        // This class shows the ad itself once it is cached, which is why showAD is
                        // empty. If destroy clears the ad before the show runs, nothing is shown.
                        if (mTTFullScreenVideoAd != null) {
                            ThreadExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // This runs on the executor thread, so the pause does not
                                        // block the UI; an interrupt only prints the trace and the
                                        // show still follows.
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The show is posted to the UI thread of the activity given at
                                    // construction.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // destroy may have cleared the ad during the wait.
                                            if (mTTFullScreenVideoAd == null) {
                                                return;
                                            }
                                            mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                                            // Clearing the field after showing keeps a repeated
                                            // cached callback from showing the same ad twice.
                                            mTTFullScreenVideoAd = null;
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
        );
    }

    @Override
    public void showAD(Activity activity) {
        //缓存完成后自动展示，不需要实现
    }

    @Override
    public long getExpireTimestamp() {
        // No expiry is tracked, so 0 is returned.
        return 0;
    }

    @Override
    public void destroy() {
        // Clearing both fields makes the pending UI-thread show return early and turns later SDK
        // events into no-ops.
        mTTFullScreenVideoAd = null;

        mFullscreenVideoADListener = null;
    }

    @Override
    public boolean hasShown() {
        // Always false, even after a show, since showing clears the ad without recording it.
        return false;
    }
}
