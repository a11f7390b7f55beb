/*
 * Adapts the com.qq.e non-express RewardVideoAD to IRewardVideoAD for source 1. The constructor
 * resolves the ad id and creates the SDK ad with a listener that forwards its events to the
 * RewardVideoADListener. The remaining methods delegate to that SDK ad. destroy nulls both the SDK
 * ad and the listener, so later interface calls do nothing and later SDK callbacks are dropped.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.Map;

public class GdtRewardVideoAD implements IRewardVideoAD {
    private com.qq.e.ads.rewardvideo.RewardVideoAD mRewardVideoAD;
    private RewardVideoADListener mRewardVideoADListener;

    public GdtRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        final String adId = LEADConfig.getRewardVideoADSourceId(1, serviceType);
        mRewardVideoADListener = listener;
        // On a null activity or an empty id, failure is reported and mRewardVideoAD stays null.
        // RewardVideoAD still calls loadAD right after construction, so the other methods here
        // then do nothing and answer false and 0.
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
        mRewardVideoAD = new com.qq.e.ads.rewardvideo.RewardVideoAD(activity, adId,
                new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoad();
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            // The SDK's show event is not forwarded; the listener gets onADExpose from this
            // adapter but never onADShow, unlike the express adapter.
            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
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
            public void onADClick() {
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
            public void onADClose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            // Errors keep the SDK's own code and message, so callers see SDK codes here rather
            // than AdErrorCode values.
            @Override
            public void onError(AdError error) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(error.getErrorCode(),
                            error.getErrorMsg()));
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
        // Null-guarded, so after a constructor that bailed out or after destroy this answers
        // false, and getExpireTimestamp answers 0.
        return mRewardVideoAD != null && mRewardVideoAD.hasShown();
    }

    @Override
    public long getExpireTimestamp() {
        return mRewardVideoAD != null ? mRewardVideoAD.getExpireTimestamp() : 0;
    }

    @Override
    public void showAD() {
        // No activity is passed here; the SDK ad has only the one given at construction.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showAD();
        }
    }

    @Override
    public void destroy() {
        // Unlike the express adapter, this does not call a destroy method on the SDK ad; it only
        // drops both references.
        mRewardVideoAD = null;
        mRewardVideoADListener = null;
    }
}
