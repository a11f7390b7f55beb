/*
 * Adapts the com.qq.e express reward video ad to IRewardVideoAD. The constructor resolves the ad
 * id for source 1 and the service type. It then builds the SDK ad with an inner listener that
 * forwards each SDK event to the RewardVideoADListener, and keeps the activity only through a weak
 * reference. Callers drive it with loadAD and showAD, and every method checks the SDK ad for null.
 * destroy releases the SDK ad and drops the listener, so later SDK callbacks reach no one.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GdtExpressRewardVideoAD implements IRewardVideoAD {
    private ExpressRewardVideoAD mRewardVideoAD;
    /**
     * Weak, so this wrapper does not keep the activity alive; showAD reads it and skips showing
     * once it has been collected.
     */
    private WeakReference<Activity> mActivityRef;
    private RewardVideoADListener mRewardVideoADListener;

    public GdtExpressRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        final String adId = LEADConfig.getExpressRewardVideoADSourceId(1, serviceType);
        mRewardVideoADListener = listener;
        // On a null activity or an empty id, the failure reaches the listener during construction,
        // before the caller holds the object. mRewardVideoAD and mActivityRef then stay null, so
        // loadAD, hasShown, getExpireTimestamp and showAD fall back to doing nothing, false and 0.
        if (activity == null) {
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
        mActivityRef = new WeakReference<>(activity);
        // The inner listener renames the SDK events to the listener's methods, for example
        // onAdLoaded to onADLoad and onShow to onADShow. SDK errors are wrapped in an LEError that
        // keeps the SDK code and message.
        mRewardVideoAD = new ExpressRewardVideoAD(activity, adId, new ExpressRewardVideoAdListener(){
            @Override
            public void onAdLoaded() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoad();
                }
            }

            @Override
            public void onError(AdError adError) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(adError.getErrorCode(),
                            adError.getErrorMsg()));
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onClick() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
            }

            @Override
            public void onClose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }
        });
    }

    @Override
    public void loadAD() {
        if (mRewardVideoAD != null) {
            mRewardVideoAD.loadAD();
        }
    }

    @Override
    public boolean hasShown() {
        if (mRewardVideoAD != null) {
            return mRewardVideoAD.hasShown();
        }
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        if (mRewardVideoAD != null) {
            return mRewardVideoAD.getExpireTimestamp();
        }
        return 0;
    }

    @Override
    public void showAD() {
        // Shows only while the activity is still reachable and the SDK ad exists; otherwise the
        // call is dropped without telling the listener.
        if (mActivityRef != null && mActivityRef.get() != null && mRewardVideoAD != null) {
            mRewardVideoAD.showAD(mActivityRef.get());
        }
    }

    @Override
    public void destroy() {
        // The listener is nulled after the SDK destroy, so any callback the SDK still delivers is
        // dropped by the null checks in the inner listener.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        mRewardVideoADListener = null;
    }
}
