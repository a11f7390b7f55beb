/*
 * Lazily creates one shared holder for the splash ad factory, which SplashAD asks for each
 * platform ad.
 */
package com.zh.pocket.ads.splash;

public class SplashAdFactoryHelper {
    private final ISplashAdFactory mSplashAdFactory;
    private static SplashAdFactoryHelper instance;

    private SplashAdFactoryHelper() {
        this.mSplashAdFactory = new SplashAdFactory();
    }

    public static SplashAdFactoryHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed it from creating two instances.
        if (null == instance) {
            synchronized (SplashAdFactoryHelper.class) {
                if (null == instance) {
                    instance = new SplashAdFactoryHelper();
                }
            }
        }
        return instance;
    }

    public ISplashAdFactory getSplashAdFactory() {
        return this.mSplashAdFactory;
    }
}
