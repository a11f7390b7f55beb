/*
 * Maps a source number to an interstitial adapter, checking whether that platform's SDK is
 * integrated.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

public class InterstitialADFactory implements IInterstitialADFactory {
    public InterstitialADFactory() {
    }

    @Override
    public IInterstitialAD createInterstitialAD(int source, String serviceType, Activity activity, InterstitialADListener listener) {
        // 1: 腾讯, 2: 穿山甲; 未集成时依次回落到穿山甲
        switch (source) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtInterstitialAD(serviceType, activity, listener);
                }
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteInterstitialAD(serviceType, activity, listener);
                }
            default:
                return new ByteInterstitialAD(serviceType, activity, listener);
        }
    }
}
