/*
 * Callbacks for a full-screen video ad, from preload and caching through show, exposure, click,
 * skip, completion and close; errors arrive as LEError.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.base.bean.LEError;

/**
 * 全屏视频广告监听
 */
public interface FullscreenVideoADListener {

    void onPreload();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onSuccess();

    void onError(LEError error);

    void onSkippedVideo();

    void onVideoComplete();
}
