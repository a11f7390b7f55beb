/*
 * Tells whether each ad platform SDK is on the classpath by trying to load one known class of it;
 * Class.forName also initialises that class when it is found.
 */
package com.zh.pocket.base.utils;

/**
 * 判断广告平台SDK是否已集成
 */
public class ClassUtil {

    public static boolean integrateGdtAd() {
        return hasClass("com.qq.e.ads.splash.SplashAD");
    }

    public static boolean integrateByteAd() {
        return hasClass("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    private static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
