/*
 * A NativeAD whose only change is the service type "game", which NativeAD uses when it looks up ad
 * ids and builds the network ad.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

public class GameNativeAD extends NativeAD {
    public GameNativeAD(Activity activity, ViewGroup container, int nativeType, NativeADListener listener) {
        super(activity, container, nativeType, listener);
    }

    @Override
    public String getServiceType() {
        return "game";
    }
}
