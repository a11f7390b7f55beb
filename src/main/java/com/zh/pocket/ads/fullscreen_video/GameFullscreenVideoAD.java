/*
 * A FullscreenVideoAD with service type "game", which changes the slot id and code id that
 * LEADConfig returns.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

/**
 * 游戏全屏视频广告
 */
public class GameFullscreenVideoAD extends FullscreenVideoAD {

    public GameFullscreenVideoAD(Activity activity, FullscreenVideoADListener listener) {
        super(activity, listener);
    }

    @Override
    public String getServiceType() {
        return "game";
    }
}
