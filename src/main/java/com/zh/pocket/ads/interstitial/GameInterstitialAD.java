package com.zh.pocket.ads.interstitial;

import android.app.Activity;

/**
 * The same flow as InterstitialAD, but source ids and ad ids are looked up under the "game"
 * service type.
 */
public class GameInterstitialAD extends InterstitialAD {

    /**
     * 构造函数，用来加载默认广告样式
     *
     * @param activity activity
     */
    public GameInterstitialAD(Activity activity) {
        super(activity);
    }

    /**
     * 构造函数，用来加载自定义广告样式、UI
     *
     * @param activity 必须为activity
     * @param listener 监听类
     */
    public GameInterstitialAD(Activity activity, InterstitialADListener listener) {
        super(activity, listener);
    }

    /**
     * The key used for every id lookup made by the parent class.
     */
    @Override
    public String getServiceType() {
        //服务类型
        return "game";
    }
}
