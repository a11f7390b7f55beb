/*
 * Loads a reward video ad in two stages: loadAD asks the server for ad info through the inherited
 * getADInfo, and onADInfoSuccess builds a platform ad with the shared factory and loads it. The
 * listener created in initAD passes every platform event to the caller's listener, adds exposure,
 * click and play-complete reports, and shows the ad as soon as it loads. Failures climb a retry
 * ladder kept in mGDTChange and the inherited ReRequest flag: source 1 is first rebuilt with
 * template rendering, then one fresh ad-info request is made, and a failure after that reaches the
 * caller.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.common.def.RewardVideoAdType;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告
 */
public class RewardVideoAD extends BaseAD implements IRewardVideoAD {
    /**
     * Held weakly so the ad does not keep the activity alive. destroy clears it and sets it to
     * null, and after that initAD builds nothing.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Source number of the ad built last. onFailed reads it to choose the retry step, and
     * onSuccess sets it to -1.
     */
    private int mSource;
    /**
     * Platform ad made by the factory. Each initAD call replaces it, and the callbacks below
     * always act on whichever ad is current.
     */
    private IRewardVideoAD mRewardVideoAD;
    /**
     * Ad id looked up in loadAD and reused by the retry request in onFailed.
     */
    private String mId;
    /**
     * Set after a source-1 ad fails, so the next build uses template rendering and the next
     * failure moves on to a new ad-info request. loadAD resets it.
     */
    private boolean mGDTChange = false;
    /**
     * Caller's listener. It is null after destroy, which is why every forward checks it first.
     */
    private RewardVideoADListener mRewardVideoADListener;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mRewardVideoADListener = listener;
    }

    /**
     * Creates no ad once the activity has been collected. For source 1 the type is SDK_RENDERING
     * until a failure sets mGDTChange, then TEMPLATE_RENDERING. Any other source passes 0.
     */
    private void initAD(int source) {
        // The ad being replaced, such as the one that failed before a retry, is released first.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
            mRewardVideoAD = null;
        }
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mSource = source;
        //广点通广告：切换后使用模板渲染，否则使用自渲染
        int rewardVideoAdType = 0;
        if (source == 1) {
            if (mGDTChange) {
                rewardVideoAdType = RewardVideoAdType.TEMPLATE_RENDERING;
            } else {
                rewardVideoAdType = RewardVideoAdType.SDK_RENDERING;
            }
        }
        // The factory chooses the platform class from the source and rendering type. Each callback
        // tells the caller first and then adds any inherited report.
        mRewardVideoAD = RewardVideoAdFactoryHelper.getInstance().getRewardVideoAdFactory().createRewardVideoAD(source, getServiceType(), rewardVideoAdType, mActivityRef.get(), new RewardVideoADListener() {

            @Override
            public void onPreload() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onPreload();
                }
            }

            @Override
            public void onADShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onADExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
                adExposure();
            }

            @Override
            public void onReward() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onADClicked() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
                clickAD();
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
                // Tells the server the video finished, under the token stored by the last
                // successful ad-info response. No callback is passed, so the response is not
                // handled here.
                ApiFactory.create(ADApi.class).rewardVideoPlayComplete(mRequestToken).enqueue(null);
            }

            @Override
            public void onADClosed() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onADLoad() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoad();
                }
                // Display follows loading at once, without waiting for the caller to call showAD.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSkippedVideo();
                }
            }

            @Override
            public void onSuccess() {
                mSource = -1;
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSuccess();
                }
            }

            @Override
            public void onFailed(LEError error) {
                // 广告请求错误信息上报
                // Reported before the branch, so the flag tells whether the failed ad came from the
                // re-request.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // This reads as (mSource == 1 && mGDTChange) || mSource == 2. Example: a source-1
                // ad fails with mGDTChange false and takes the else branch to template rendering.
                // When the template ad fails it lands here with ReRequest false, so a new ad-info
                // request is made. A failure after that finds ReRequest true and is passed to the
                // caller.
                if (mSource == 1 && mGDTChange || mSource == 2) {
                    //已经重试过，直接回调
                    if (ReRequest) {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onFailed(error);
                        }
                    } else {
                        //没有重试过，发起重新获取广告请求
                        ReRequest = true;
                        // Reuses the id from loadAD. The answer comes back through onADInfoSuccess
                        // or onADInfoFail, and either may build an ad from a different source.
                        getADInfo(mId);
                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                    }
                } else {
                    //切换为广点通模板渲染广告
                    mGDTChange = true;
                    // initAD destroys the failed ad before building its replacement. If the
                    // activity is gone, no ad is built, which is why the null check follows.
                    initAD(1);
                    if (mRewardVideoAD != null) {
                        mRewardVideoAD.loadAD();
                    }
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The platform ad is destroyed, but the field still refers to it, so hasShown and
        // getExpireTimestamp keep asking it.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        this.mRewardVideoADListener = null;
    }

    @Override
    public long getExpireTimestamp() {
        // 0 and false until ad info has arrived and initAD has built the platform ad.
        return mRewardVideoAD != null ? mRewardVideoAD.getExpireTimestamp() : 0;
    }

    @Override
    public boolean hasShown() {
        return mRewardVideoAD != null && mRewardVideoAD.hasShown();
    }

    @Override
    public void loadAD() {
        // Both flags are reset so each new load starts the retry ladder from the beginning.
        ReRequest = false;
        mGDTChange = false;
        // The id is looked up by service type, so subclasses that return another getServiceType
        // get another id.
        mId = LEADConfig.getRewardVideoADId(getServiceType());
        getADInfo(mId);
    }

    /**
     * Called when the ad-info request fails, and also by onADInfoSuccess when the token is missing
     * or no ad could be built. In every case the caller gets REQUEST_AD_FAIL rather than the
     * underlying error.
     */
    @Override
    public void onADInfoFail() {
        if (mRewardVideoADListener != null) {
            mRewardVideoADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // Without a token nothing is loaded, and the listener is told the request failed.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // Stored in the inherited field that the play-complete report sends.
        mRequestToken = adInfoBean.getRequest_token();
        // If the activity is gone, initAD builds no ad and the listener is told the request failed.
        initAD(adInfoBean.getSource());
        if (mRewardVideoAD == null) {
            onADInfoFail();
            return;
        }
        //获取广告信息成功之后，加载广告
        mRewardVideoAD.loadAD();
    }

    @Override
    public void showAD() {
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showAD();
        }
    }
}
