/*
 * Splash ad that reports the service type "game" and otherwise keeps the SplashAD constructors and
 * behaviour.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

public class GameSplashAD extends SplashAD {

    public GameSplashAD(Activity activity) {
        super(activity);
    }

    public GameSplashAD(Activity activity, SplashADListener listener) {
        super(activity, listener);
    }

    @Override
    public String getServiceType() {
        return "game";
    }
}
