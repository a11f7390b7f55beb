/*
 * Lazily created, shared holder for the single InterstitialADFactory that InterstitialAD uses to
 * build platform ads.
 */
package com.zh.pocket.ads.interstitial;

public class InterstitialADFactoryHelper {
    public static InterstitialADFactoryHelper instance;
    private final IInterstitialADFactory mInterstitialADFactory;

    private InterstitialADFactoryHelper() {
        mInterstitialADFactory = new InterstitialADFactory();
    }

    /**
     * Double-checked locking: the class lock is taken only while instance is null, and the second
     * check stops two threads from both creating it.
     */
    public static InterstitialADFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (InterstitialADFactoryHelper.class) {
                if (instance == null) {
                    instance = new InterstitialADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public IInterstitialADFactory getInterstitialADFactory() {
        return mInterstitialADFactory;
    }
}
