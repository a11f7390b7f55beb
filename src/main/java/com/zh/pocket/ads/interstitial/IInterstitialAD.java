/*
 * Common contract the interstitial entry point drives on any platform adapter.
 */
package com.zh.pocket.ads.interstitial;

public interface IInterstitialAD {
    void loadAD();
    void show();
    void close();
    void destroy();
}
