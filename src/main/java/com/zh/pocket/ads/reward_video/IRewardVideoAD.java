package com.zh.pocket.ads.reward_video;

/**
 * Common contract that each ad network's reward video adapter implements.
 */
public interface IRewardVideoAD {

    /**
     * 调用广告
     */
    void loadAD();

    /**
     * 是否有展示广告
     * @return 有展示广告
     */
    boolean hasShown();

    /**
     * 获取过期时间
     *
     * @return 过期时间
     */
    long getExpireTimestamp();

    /**
     * 展示广告
     */
    void showAD();

    /**
     * 销毁当前视频广告实例
     */
    void destroy();

}
