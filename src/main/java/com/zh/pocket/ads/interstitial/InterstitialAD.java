/*
 * Public interstitial entry point that chooses a platform at run time and retries once. The first
 * show call requests ad info for the service type's ad id. When that info arrives in
 * onADInfoSuccess with a request token, initAD builds a platform ad through the shared factory
 * from the returned source and loads it. The platform's onADReceive then triggers show. The first
 * platform failure is reported and starts a second ad-info request, which replaces the platform
 * ad. A second failure goes to the caller's listener.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

public class InterstitialAD extends BaseAD {
    private Activity mActivity;
    private IInterstitialAD mInterstitialAD;
    private InterstitialADListener mInterstitialADListener;
    /**
     * Set by the first initAD and never reset, so later show calls go straight to the platform ad.
     */
    private boolean init = false;
    /**
     * Ad id saved by show and reused when a failure starts the second ad-info request.
     */
    private String mId;

    /**
     * 构造函数，用来加载默认广告样式
     *
     * @param activity activity
     */
    public InterstitialAD(Activity activity) {
        this(activity, null);
    }

    /**
     * 构造函数，用来加载自定义广告样式、UI
     *
     * @param activity 必须为activity
     * @param listener 监听类
     */
    public InterstitialAD(Activity activity, InterstitialADListener listener) {
        this.mActivity = activity;
        this.mInterstitialADListener = listener;
    }

    /**
     * Replaces any earlier platform ad, which is how the retry switches platform. The earlier ad
     * is destroyed first.
     */
    private void initAD(int source) {
        init = true;
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = InterstitialADFactoryHelper.getInstance().getInterstitialADFactory().createInterstitialAD(source, getServiceType(), mActivity, new InterstitialADListener() {
            @Override
            public void onADReceive() {
                // After relaying the event, the ad is shown at once, so receiving an ad is enough
                // to display it.
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onADReceive();
                //广告加载成功时，展示出来
                mInterstitialAD.show();
            }

            @Override
            public void onSuccess() {
                // Resets the inherited mSource to -1 once an ad succeeds.
                mSource = -1;
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onSuccess();
            }

            @Override
            public void onFailed(LEError adError) {
                // Every failure is reported, with ReRequest telling whether it happened on the
                // retry.
                adErrorReport(ReRequest, adError.getCode(), adError.getMessage());
                // Example: on the first failure ReRequest is false, so it becomes true and ad info
                // is fetched again with mId. On the second failure ReRequest is true, so the error
                // reaches the caller. Nothing here resets it, so any later failure also goes
                // straight to the caller.
                if (!ReRequest) {
                    ReRequest = true;
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + adError.toString());
                } else {
                    if (mInterstitialADListener != null)
                        mInterstitialADListener.onFailed(adError);
                }
            }

            @Override
            public void onADExposure() {
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onADExposure();
                // Exposures and clicks are also recorded through the inherited calls after the
                // caller's listener is told.
                adExposure();
            }

            @Override
            public void onADClicked() {
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onADClicked();
                clickAD();
            }

            @Override
            public void onADClosed() {
                if (mInterstitialADListener != null)
                    mInterstitialADListener.onADClosed();
            }
        });
    }

    public void close() {
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
        }
    }

    /**
     * Before the first initAD, show starts the whole fetch-and-load flow; after it, show only asks
     * the existing platform ad to show.
     */
    public void show() {
        if (init && mInterstitialAD != null) {
            mInterstitialAD.show();
        } else {
            getADInfo(mId = LEADConfig.getInterstitialADId(getServiceType()));
        }
    }

    public void destroy() {
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        // Dropping the caller's listener stops later platform events from being passed on to it.
        mInterstitialADListener = null;
    }

    /**
     * A missing request token stops the flow here, and the caller is told the request failed.
     */
    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // A missing request token stops the flow and is reported to the caller as REQUEST_AD_FAIL.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        //广告信息获取成功，调用加载方法
        mRequestToken = adInfoBean.getRequest_token();
        // initAD creates the platform ad synchronously, so mInterstitialAD is set before loadAD is
        // called on it.
        initAD(adInfoBean.getSource());
        mInterstitialAD.loadAD();
    }

    @Override
    public void onADInfoFail() {
        if (mInterstitialADListener != null) {
            mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }
}
