/*
 * Maps an info source number to a platform banner, consulting ClassUtil before taking the
 * ByteBannerAD path.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

public class BannerADFactory implements IBannerADFactory{
    @Override
    public IBannerAD createBannerAd(int source, String serviceType, Activity activity, BannerADListener listener) {
        // Source 2 is ByteDance, source 1 is GDT; unavailable SDKs fall through to GDT
        switch (source){
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteBannerAD(serviceType, activity, listener);
                }
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtBannerAD(serviceType, activity, listener);
                }
            default:
                return new GdtBannerAD(serviceType, activity, listener);
        }
    }
}
