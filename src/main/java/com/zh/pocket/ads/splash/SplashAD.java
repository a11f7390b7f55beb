/*
 * Drives one splash ad request. show() stores the container and resolves the splash ad id,
 * fetching the ad config first when LEADConfig has none, then passes the id to getADInfo.
 * onADInfoSuccess builds a platform ad through the shared factory from the returned source. It
 * wraps the caller's listener so that clicks and exposures also reach clickAD and adExposure, and
 * shows the ad in the stored container. When ReRequest is not yet set, a load failure sets it and
 * requests ad info again; otherwise the error goes to the caller.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.base.GetADConfigListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

public class SplashAD extends BaseAD implements ISplashAD {


    private Activity mActivity;
    /**
     * Set only by show() and read later in onADInfoSuccess.
     */
    private ViewGroup mContainer;
    /**
     * Caller's listener; it may be null, so every forward checks it first.
     */
    private SplashADListener mSplashADListener;
    /**
     * Platform ad currently shown; it is replaced on each successful ad info and released by
     * destroy().
     */
    private ISplashAD mSplashAD;
    /**
     * Resolved in show() and reused when a failed ad triggers the re-request.
     */
    private String mSplashADId;

    public SplashAD(Activity activity) {
        // Without a listener the ad still loads, but no event or failure reaches the caller.
        this(activity, null);
    }


    public SplashAD(Activity activity, SplashADListener splashADListener) {
        mActivity = activity;
        mSplashADListener = splashADListener;
    }


    @Override
    public void onADInfoSuccess(final ADInfoBean bean) {
        // Without a request token no ad is built, and the listener is told the request failed.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        mRequestToken = bean.getRequest_token();
        // The ad is built only after ad info arrives, so show() must have stored mContainer before
        // this runs. The ad it replaces, such as the one that failed before a retry, is released.
        if (mSplashAD != null) {
            mSplashAD.destroy();
        }
        mSplashAD = SplashAdFactoryHelper.getInstance().getSplashAdFactory().createSplashAd(bean.getSource(), getServiceType(), mActivity, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onADClicked() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADClicked();
                }
                // The caller is told before clickAD() runs.
                clickAD();
            }

            @Override
            public void onADExposure() {
                mSource = -1;
                if (mSplashADListener != null) {
                    mSplashADListener.onADExposure();
                }
                adExposure();
            }

            @Override
            public void onADTick(long l) {
                if (mSplashADListener != null) {
                    mSplashADListener.onADTick(l);
                }
            }

            @Override
            public void onFailed(LEError error) {
                // Reported before the branch, so the flag tells whether the failed ad came from the
                // re-request.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                if (!ReRequest) {
                    //第一次请求广告失败再请求一次
                    ReRequest = true;
                    // Reuses the id from show(); if the new ad info succeeds, the failed ad is
                    // destroyed and a new one is built.
                    getADInfo(mSplashADId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else {
                    if (mSplashADListener != null) {
                        mSplashADListener.onFailed(error);
                    }
                }
            }
        });

        mSplashAD.show(mContainer);
    }

    @Override
    public void onADInfoFail() {
        // With no listener the failure is dropped silently.
        if (mSplashADListener == null) return;
        mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
    }


    @Override
    public void show(ViewGroup container) {
        // A null container returns here without notifying the listener.
        if (container == null) {
            LoggerUtil.e("ViewGroup容器不能为空");
            return;
        }
        mContainer = container;
        // The id is looked up by service type; an empty value sends the request through
        // getADConfig first.
        mSplashADId = LEADConfig.getSplashADId(getServiceType());
        if (!TextUtils.isEmpty(mSplashADId)) {
            getADInfo(mSplashADId);
        } else {
            getADConfig(new GetADConfigListener() {
                @Override
                public void onFail() {
                    if (mSplashADListener != null) {
                        mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.toLEError());
                    }
                }

                @Override
                public void onSuccess() {
                    // Looked up again after the config fetch; if it is still empty, AD_ID_NULL is
                    // reported instead of a request failure.
                    mSplashADId = LEADConfig.getSplashADId(getServiceType());
                    if (TextUtils.isEmpty(mSplashADId)) {
                        if (mSplashADListener != null) {
                            mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
                        }
                    } else {
                        getADInfo(mSplashADId);
                    }
                }
            });

        }
    }

    @Override
    public void destroy() {
        // Once the listener is null, events the wrapper still receives are not forwarded to the
        // caller.
        mActivity = null;
        mSplashADListener = null;
        if (mSplashAD != null) {
            mSplashAD.destroy();
            mSplashAD = null;
        }
    }
}
