/*
 * No-op native ad that NativeADFactory returns when no matching network is integrated; it ignores
 * its arguments.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

public class FNativeAD implements INativeAD {


    public FNativeAD(Activity activity, ViewGroup container, int nativeType, NativeADListener nativeADListener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadAD() {

    }
}
