/*
 * Drives one full-screen video ad through the ad server and a platform SDK. loadAD reads the slot
 * id for the service type and calls getADInfo. On success, the response's source picks a platform
 * ad from FullscreenVideoADFactory, its token becomes mRequestToken, and the platform ad loads. A
 * listener built in initAD forwards each platform event to the caller's listener and adds server
 * reports for exposures, clicks, completion and errors. The first platform error requests ad info
 * again and a second goes to the caller; ReRequest records this and nothing here sets it back.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * 全屏视频广告
 */
public class FullscreenVideoAD extends BaseAD implements IFullscreenVideoAD {

    /**
     * The platform ad built in initAD for the latest ad info; null before the first success and
     * whenever no platform ad could be made.
     */
    private IFullscreenVideoAD mIFullscreenVideoAD;
    private FullscreenVideoADListener mFullscreenVideoADListener;
    /**
     * Held weakly; initAD and onPreload check it before use, and destroy clears it.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Slot id kept so the retry in onError asks for the same slot.
     */
    private String mId;

    public FullscreenVideoAD(Activity activity, FullscreenVideoADListener listener) {
        mActivityRef = new WeakReference<>(activity);
        mFullscreenVideoADListener = listener;
    }

    @Override
    public void loadAD() {
        // Uses getServiceType, so GameFullscreenVideoAD reads a different slot id; an empty id
        // ends inside getADInfo without any callback.
        mId = LEADConfig.getFullScreenVideoADId(getServiceType());
        getADInfo(mId);
    }

    @Override
    public void onADInfoFail() {
        // A failed ad-info request, an empty token and a missing platform ad all reach the caller
        // as REQUEST_AD_FAIL, with no retry from here.
        if (mFullscreenVideoADListener != null) {
            mFullscreenVideoADListener.onError(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    /**
     * 请求广告成功的回调
     *
     * @param adInfoBean 广告信息实体
     */
    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // An empty token creates no platform ad, and the listener is told the request failed.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // mRequestToken is set before the platform ad loads, so every report its events trigger
        // carries this response's token.
        initAD(adInfoBean.getSource());
        mRequestToken = adInfoBean.getRequest_token();
        // No platform ad when its SDK is not integrated or the activity is gone.
        if (mIFullscreenVideoAD == null) {
            onADInfoFail();
            return;
        }
        // For source 2 this starts the load that later shows itself. An unknown source gets
        // FacFullscreenVideoAD, whose loadAD does nothing, so no callback follows.
        mIFullscreenVideoAD.loadAD();
    }

    @Override
    public void preloadAD() {
        //全屏视频不需要实现
    }

    @Override
    public void showAD(Activity activity) {
        // ByteFullscreenVideoAD ignores this call, because it shows itself as soon as the video is
        // cached. Before the ad info has arrived there is no platform ad to show.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.showAD(activity);
        }
    }

    @Override
    public void destroy() {
        if (mIFullscreenVideoAD != null) {
            // Destroying the platform ad silences its own callbacks; clearing the listener below
            // also silences the forwarding listener.
            mIFullscreenVideoAD.destroy();
        }

        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }

        mFullscreenVideoADListener = null;
    }

    @Override
    public boolean hasShown() {
        // Always false; no show is tracked here.
        return false;
    }


    /**
     * 初始化广告
     *
     * @param source 广告源
     */
    private void initAD(int source) {
        // The ad being replaced, such as the one that failed before a retry, is released first.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.destroy();
            mIFullscreenVideoAD = null;
        }
        // If the activity has been destroyed or collected, no platform ad is created.
        if (mActivityRef != null && mActivityRef.get() != null) {
            // The platform ad gets this forwarding listener, not the caller's, so server reports
            // and the retry sit between the platform and the caller.
            mIFullscreenVideoAD =
                    FullscreenVideoADFactoryHelper.getInstance().getFullScreenVideoFactory().createFullscreenVideoAD(
                            source, getServiceType(), mActivityRef.get(), new FullscreenVideoADListener() {
                                @Override
                                public void onPreload() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onPreload();
                                    }
                                    // A preloaded ad is shown at once on the activity this wrapper
                                    // holds, unless the listener destroyed this ad.
                                    if (mActivityRef != null && mActivityRef.get() != null) {
                                        // mIFullscreenVideoAD is read when the event arrives, so
                                        // it is whichever platform ad is current at that moment.
                                        mIFullscreenVideoAD.showAD(mActivityRef.get());
                                    }
                                }

                                @Override
                                public void onADLoad() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADLoad();
                                    }
                                }

                                @Override
                                public void onVideoCached() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onVideoCached();
                                    }
                                }

                                @Override
                                public void onADShow() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADShow();
                                    }
                                }

                                @Override
                                public void onADExposure() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADExposure();
                                    }
                                    // The exposure is reported to the server even if the caller's
                                    // listener has been cleared.
                                    adExposure();
                                }

                                @Override
                                public void onADClicked() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADClicked();
                                    }
                                    // The click is reported to the server even if the caller's
                                    // listener has been cleared.
                                    clickAD();
                                }

                                @Override
                                public void onADClosed() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADClosed();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // After this reset the next getADInfo sends -1, as on a first
                                    // load.
                                    mSource = -1;//重置平台id
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onSuccess();
                                    }
                                }

                                @Override
                                public void onError(LEError error) {
                                    // The match needs both the code and this exact message; any
                                    // other message with the same code goes through the normal
                                    // path.
                                    if (error.getCode() == 6000 && TextUtils.equals("未知错误，详细码：3000", error.getMessage())) {
                                        //该错误既不重新请求也不上报
                                        return;
                                    }

                                    // Each error is reported, flagged with whether it came from
                                    // the retried ad.
                                    adErrorReport(ReRequest, error.getCode(), error.getMessage());

                                    // Example: the first platform fails, so the error is reported
                                    // with false, ReRequest becomes true, and getADInfo(mId) runs
                                    // again with mSource still holding the failed source. If the
                                    // new platform ad also fails, the error is reported with true
                                    // and the caller's listener receives it.
                                    if (!ReRequest) {
                                        ReRequest = true;
                                        getADInfo(mId);
                                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                                    } else if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onError(error);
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
                                    // The completion report has no callback, so its result is not
                                    // seen; it uses the token of the current ad info.
                                    ApiFactory.create(ADApi.class).fullScreenVideoPlayComplete(mRequestToken).enqueue(null);
                                }
                            });
        }
    }

    @Override
    public long getExpireTimestamp() {
        // No expiry is tracked, so 0 is returned.
        return 0;
    }

}
