/*
 * Contract shared by full-screen video adapters: preload, load, show on an activity, shown state,
 * expiry and release.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

public interface IFullscreenVideoAD {
    void preloadAD();
    void loadAD();
    void showAD(Activity activity);
    boolean hasShown();
    long getExpireTimestamp();
    void destroy();
}
