/*
 * Front-end native ad that first fetches ad info for its id through getADInfo, then uses the
 * factory to build a network ad for the returned source and loads it into the container. The
 * caller's listener is wrapped, so clicks and exposures are also reported through clickAD and
 * adExposure. The first failure triggers one more ad-info request, which can yield a different
 * source. After that, failures reach the caller. The activity is held only weakly, and destroy
 * releases the inner ad and drops both the activity and the listener.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

public class NativeAD extends BaseAD implements INativeAD {

    private String mId;
    private INativeAD mNativeAD;
    private WeakReference<Activity> mActivityRef;
    private final ViewGroup mContainer;
    private final int mNativeType;
    private NativeADListener mNativeADListener;

    public NativeAD(Activity activity, ViewGroup container, int nativeType,
                    NativeADListener nativeADListener) {
        mActivityRef = new WeakReference<>(activity);
        this.mContainer = container;
        this.mNativeType = nativeType;
        mNativeADListener = nativeADListener;
    }

    @Override
    public void destroy() {
        if (mNativeAD != null) {
            mNativeAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        // Callbacks that still arrive from the inner ad after destroy find a null listener and
        // reach no caller.
        mNativeADListener = null;
    }

    @Override
    public void loadAD() {
        // The id depends on getServiceType, which subclasses such as GameNativeAD override. It is
        // stored so a retry requests the same id.
        mId = LEADConfig.getNativeADId(mNativeType, getServiceType());
        getADInfo(mId);
    }

    @Override
    public void onADInfoFail() {
        if (mNativeADListener != null) {
            mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    @Override
    public void onADInfoSuccess(ADInfoBean infoBean) {
        // Without a request token nothing is loaded, and the listener is told the request failed.
        if (TextUtils.isEmpty(infoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // If the activity was collected before the ad info came back, nothing is loaded and the
        // listener is not told.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mRequestToken = infoBean.getRequest_token();
        // The ad this one replaces, such as the one that failed before a retry, is released.
        if (mNativeAD != null) {
            mNativeAD.destroy();
        }
        // The factory is handed the source from the ad info, so a retry can produce a different
        // network ad for the same container.
        mNativeAD = NativeADFactoryHelper.getInstance().getNativeADFactory().
                createNativeAd(infoBean.getSource(), getServiceType(), mActivityRef.get(), mContainer, mNativeType,
                        new NativeADListener() {
                            @Override
                            public void onADClicked() {
                                if (mNativeADListener != null) {
                                    mNativeADListener.onADClicked();
                                }
                                clickAD();
                            }

                            @Override
                            public void onADClosed() {
                                if (mNativeADListener != null) {
                                    mNativeADListener.onADClosed();
                                }
                            }

                            @Override
                            public void onADExposure() {
                                if (mNativeADListener != null) {
                                    mNativeADListener.onADExposure();
                                }
                                adExposure();
                            }

                            @Override
                            public void onFailed(LEError error) {
                                // Each failure is reported with the flag's value before any
                                // change. While ReRequest is false, the flag is set and ad info is
                                // requested again. Once it is true, the error goes to the caller's
                                // listener.
                                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                                if (!ReRequest) {
                                    ReRequest = true;
                                    getADInfo(mId);
                                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                                } else if (mNativeADListener != null) {
                                    mNativeADListener.onFailed(error);
                                }
                            }
                        });
        mNativeAD.loadAD();

    }
}
