/*
 * Builds the native ad for a source number, so NativeAD can switch networks without naming their
 * classes.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

public interface INativeADFactory {
    INativeAD createNativeAd(int source, String serviceType, Activity activity,
                             ViewGroup container, int nativeType, NativeADListener listener);
}
