/*
 * Chooses the reward video class for a source number, asking ClassUtil whether each platform SDK
 * is integrated. Source 1 picks the self-rendered or the template class by rendering type, and
 * falls through to the source-2 check when its SDK is missing. Other sources, or no integrated
 * SDK, give FRewardVideoAD.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;
import com.zh.pocket.common.def.RewardVideoAdType;

/**
 * 激励视频广告工厂
 */
public class RewardVideoAdFactory implements IRewardVideoAdFactory {

    @Override
    public IRewardVideoAD createRewardVideoAD(int source, String serviceType, @RewardVideoAdType int rewardVideoAdType, Activity activity,
                                              RewardVideoADListener listener) {
        // Example: source 1 with TEMPLATE_RENDERING and its SDK present gives
        // GdtExpressRewardVideoAD. Source 3 skips both cases and gives FRewardVideoAD.
        switch (source) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    //优先使用广点通广告
                    if (rewardVideoAdType == RewardVideoAdType.SDK_RENDERING) {
                        //自渲染激励广告
                        return new GdtRewardVideoAD(serviceType, activity, listener);
                    } else {
                        //模版渲染激励广告
                        return new GdtExpressRewardVideoAD(serviceType, activity, listener);
                    }
                }
                //未集成广点通时继续尝试字节广告
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    //其次使用字节广告
                    return new ByteRewardVideoAD(serviceType, activity, listener);
                }
                break;
        }
        //没有集成广告的时候，调用此方式
        return new FRewardVideoAD(activity, listener);
    }

}
