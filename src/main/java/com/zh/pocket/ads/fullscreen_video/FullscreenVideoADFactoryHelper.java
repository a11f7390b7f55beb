/*
 * Lazily creates one process-wide instance, under a class lock with a double null check. Through
 * it, FullscreenVideoAD.initAD reaches the single FullscreenVideoADFactory that builds every
 * platform ad.
 */
package com.zh.pocket.ads.fullscreen_video;

public class FullscreenVideoADFactoryHelper {

    private static FullscreenVideoADFactoryHelper mInstance;

    private final IFullscreenVideoFactory mFullscreenVideoFactory = new FullscreenVideoADFactory();

    private FullscreenVideoADFactoryHelper() {

    }

    public static FullscreenVideoADFactoryHelper getInstance() {
        if (mInstance == null) {
            synchronized (FullscreenVideoADFactoryHelper.class) {
                if (mInstance == null) {
                    mInstance = new FullscreenVideoADFactoryHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取全屏视频广告工厂
     */
    public IFullscreenVideoFactory getFullScreenVideoFactory() {
        return mFullscreenVideoFactory;
    }
}
