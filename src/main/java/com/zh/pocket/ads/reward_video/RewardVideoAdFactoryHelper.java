/*
 * Lazily created singleton that owns one RewardVideoAdFactory, shared by every RewardVideoAD
 * through getInstance.
 */
package com.zh.pocket.ads.reward_video;

/**
 * 激励视频广告工厂助手
 */
public class RewardVideoAdFactoryHelper {
    private static RewardVideoAdFactoryHelper instance;
    private final IRewardVideoAdFactory mRewardVideoAdFactory;

    private RewardVideoAdFactoryHelper() {
        this.mRewardVideoAdFactory = new RewardVideoAdFactory();
    }

    public static RewardVideoAdFactoryHelper getInstance() {
        // The check is repeated inside the lock, so two threads racing on the first call create
        // only one helper.
        if (instance == null) {
            synchronized (RewardVideoAdFactoryHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoAdFactoryHelper();
                }
            }
        }
        return instance;
    }


    public IRewardVideoAdFactory getRewardVideoAdFactory() {
        return mRewardVideoAdFactory;
    }
}
