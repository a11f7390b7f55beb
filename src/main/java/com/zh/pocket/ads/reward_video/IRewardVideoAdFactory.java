/*
 * Declares a single factory method that builds an IRewardVideoAD from a source number, service
 * type, ad type, activity and listener.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import com.zh.pocket.common.def.RewardVideoAdType;

public interface IRewardVideoAdFactory {
    IRewardVideoAD createRewardVideoAD(int source, String serviceType,
                                       @RewardVideoAdType int adType, Activity activity, RewardVideoADListener listener);
}
