/*
 * Contract for building a platform banner from a numeric source and a service type.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;

public interface IBannerADFactory {
    IBannerAD createBannerAd(int source, String serviceType, Activity activity, BannerADListener listener);
}
