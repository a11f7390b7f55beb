/*
 * Callbacks for a reward video ad, covering load, caching, show, exposure, reward, skip,
 * completion, close, and failure as LEError.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.base.bean.LEError;

/**
 * 激励视频广告监听
 */
public interface RewardVideoADListener {

    void onPreload();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onADLoad();

    void onVideoCached();

    void onSkippedVideo();

    void onSuccess();

    void onFailed(LEError error);
}
