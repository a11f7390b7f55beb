/*
 * BannerAD whose service type is "game", which feeds its slot ID and platform ID lookups.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;

public class GameBannerAD extends BannerAD {
    public GameBannerAD(Activity activity, BannerADListener listener) {
        super(activity, listener);
    }

    @Override
    public String getServiceType() {
        return "game";
    }
}
