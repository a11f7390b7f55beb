/*
 * Maps the source from the ad info to a platform ad. Source 1 gives GdtFullscreenVideoAD and
 * source 2 gives ByteFullscreenVideoAD, each only when ClassUtil reports that SDK integrated and
 * otherwise null. Any other value gives FacFullscreenVideoAD.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

public class FullscreenVideoADFactory implements IFullscreenVideoFactory {
    @Override
    public IFullscreenVideoAD createFullscreenVideoAD(int source, String serviceType, Activity activity, FullscreenVideoADListener listener) {
        switch (source) {
            case 1:
                //优量汇
                return ClassUtil.integrateGdtAd() ?
                        new GdtFullscreenVideoAD(serviceType, activity, listener) : null;
            case 2:
                //字节跳动
                return ClassUtil.integrateByteAd() ?
                        new ByteFullscreenVideoAD(serviceType, activity, listener) : null;
            default:
                //异常情况
                return new FacFullscreenVideoAD(activity, listener);
        }
    }
}
