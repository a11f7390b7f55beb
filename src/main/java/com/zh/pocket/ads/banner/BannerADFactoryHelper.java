/*
 * Lazily created holder of one shared BannerADFactory, which every BannerAD uses to obtain its
 * banners.
 */
package com.zh.pocket.ads.banner;

public class BannerADFactoryHelper {
    private static BannerADFactoryHelper sInstance;
    private final IBannerADFactory mBannerADFactory;
    private BannerADFactoryHelper() {
        mBannerADFactory = new BannerADFactory();
    }
    public static BannerADFactoryHelper getInstance(){
        // The outer check skips the lock once an instance exists, and the inner one stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (BannerADFactoryHelper.class) {
                if (sInstance == null) {
                    sInstance = new BannerADFactoryHelper();
                }
            }
        }
        return sInstance;
    }

    public IBannerADFactory getBannerADFactory() {
        return mBannerADFactory;
    }
}
