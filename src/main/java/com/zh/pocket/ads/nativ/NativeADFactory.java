/*
 * Maps the source number from ad info to a network-specific INativeAD, asking ClassUtil which ad
 * SDKs are integrated. Source 1 prefers GdtNativeAD and falls back to ByteNativeAD; source 2 uses
 * ByteNativeAD only. Any other source, or a source whose SDK is absent, yields an FNativeAD, so
 * the result is never null.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.base.utils.ClassUtil;

public class NativeADFactory implements INativeADFactory {
    @Override
    public INativeAD createNativeAd(int source, String serviceType, Activity activity,
                                    ViewGroup container, int nativeType, NativeADListener listener) {
        switch (source) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtNativeAD(serviceType, activity, container, nativeType, listener);
                }
                if (ClassUtil.integrateByteAd()) {
                    return new ByteNativeAD(serviceType, activity, container, nativeType, listener);
                }
                break;
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteNativeAD(serviceType, activity, container, nativeType, listener);
                }
                break;
            default:
                break;
        }

        return new FNativeAD(activity, container, nativeType, listener);
    }
}
