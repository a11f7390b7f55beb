/*
 * Maps the source number from ad info to a concrete splash ad, falling back across platforms
 * according to which SDKs ClassUtil reports as integrated.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

public class SplashAdFactory implements ISplashAdFactory {


    @Override
    public ISplashAD createSplashAd(int source, String serviceType, Activity activity, SplashADListener splashADListener) {
        ISplashAD splashAD;
        switch (source){
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    splashAD = new GdtSplashAD(serviceType, activity, splashADListener);
                }else{
                    splashAD = new FSplashAd(activity, splashADListener);
                }
                break;
            // Source 2 tries ByteSplashAD, then GdtSplashAD, then FSplashAd; with only the Gdt SDK
            // present, for example, it yields GdtSplashAD.
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    splashAD = new ByteSplashAD(serviceType, activity, splashADListener);
                }else if (ClassUtil.integrateGdtAd()) {
                    splashAD = new GdtSplashAD(serviceType, activity, splashADListener);
                }else{
                    splashAD = new FSplashAd(activity, splashADListener);
                }
                break;
            // Any other source gets FSplashAd, so every branch returns a non-null ad.
            default:
                splashAD = new FSplashAd(activity,splashADListener);
                break;
        }
        return splashAD;
    }
}
