/*
 * Coordinates one banner slot across ad platforms: loadAD saves the container, looks up the slot
 * ID for the service type and calls the inherited getADInfo. When ad info with a request token
 * reaches onADInfoSuccess, the factory builds a platform banner for the info's source and loads it
 * into the saved container. A wrapping listener forwards each platform event to the caller's
 * listener and also feeds the inherited click, exposure and error reports. Once ReRequest is set,
 * a platform failure goes straight to the caller instead of starting another info request.
 */
package com.zh.pocket.ads.banner;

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

public class BannerAD extends BaseAD implements IBannerAD{
    /**
     * Slot ID kept from loadAD so that a retry in onFailed requests info for the same slot.
     */
    private String mId;
    private WeakReference<Activity> mActivityRef;
    private ViewGroup mContainer;
    private BannerADListener mBannerADListener;
    private IBannerAD mBannerAD;
    public BannerAD(Activity activity, BannerADListener listener) {
        mActivityRef = new WeakReference<>(activity);
        mBannerADListener = listener;
    }

    @Override
    public void destroy() {
        // The caller's listener is cleared first, so the wrapper's null checks drop any callback
        // the platform banner still fires, even during its destroy below.
        mBannerADListener = null;
        mRequestToken = null;
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {
        // A null container is only logged, and the listener receives no failure.
        if (container == null) {
            LoggerUtil.e("container容器不能为空");
            return;
        }
        mContainer = container;
        mId = LEADConfig.getBannerADId(getServiceType());
        getADInfo(mId);
    }

    @Override
    public void onADInfoSuccess(ADInfoBean cfg) {
        // Without a request token the info is unusable, so loading stops here and the listener
        // is told the request failed.
        if (TextUtils.isEmpty(cfg.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // If the activity was collected or destroy already ran, the info is dropped silently
        // because no banner can be built.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mRequestToken = cfg.getRequest_token();
        // The banner this one replaces, such as the one that failed before a retry, is released.
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        // The anonymous listener passed here is how platform events reach both the caller and the
        // inherited reporting helpers.
        mBannerAD = BannerADFactoryHelper.getInstance().getBannerADFactory()
                .createBannerAd(cfg.getSource(), getServiceType(),
                        mActivityRef.get(), new BannerADListener() {
                            @Override
                            public void onADClicked() {
                                if (mBannerADListener != null) {
                                    mBannerADListener.onADClicked();
                                }
                                clickAD();
                            }

                            @Override
                            public void onADClosed() {
                                if (mBannerADListener != null) {
                                    mBannerADListener.onADClosed();
                                }
                            }

                            @Override
                            public void onADExposure() {
                                if (mBannerADListener != null) {
                                    mBannerADListener.onADExposure();
                                }
                                adExposure();
                            }

                            @Override
                            public void onFailed(LEError e) {
                                // Each failure is reported with the current ReRequest value, so
                                // the first attempt and the retry can be told apart.
                                adErrorReport(ReRequest, e.getCode(), e.getMessage());
                                // First failure retries once with another platform's ad
                                if (!ReRequest) {
                                    ReRequest = true;
                                    // The new info response builds a fresh banner in
                                    // onADInfoSuccess, which destroys this failed one.
                                    getADInfo(mId);
                                    LoggerUtil.e("加载广告失败，切换其他平台广告，" +
                                            "错误信息是：" + e.toString());
                                } else if (mBannerADListener != null) {
                                    mBannerADListener.onFailed(e);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                mSource = -1;
                                if (mBannerADListener != null) {
                                    mBannerADListener.onSuccess();
                                }
                            }
                        });
        mBannerAD.loadAD(mContainer);
    }

    @Override
    public void onADInfoFail() {
        // Also reached from onADInfoSuccess when the token is missing, so the listener gets the
        // same generic error in both cases.
        if (mBannerADListener != null) {
            mBannerADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }
}
