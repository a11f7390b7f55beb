/*
 * Builds the full-screen video adapter for a numeric ad source, service type, activity and
 * listener.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

/**
 * @Description: 全屏视频广告生成接口
 */

public interface IFullscreenVideoFactory {
    IFullscreenVideoAD createFullscreenVideoAD(int source, String serviceType, Activity activity, FullscreenVideoADListener listener);
}
