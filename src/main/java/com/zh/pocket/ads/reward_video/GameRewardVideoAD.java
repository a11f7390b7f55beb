/*
 * Specializes RewardVideoAD for the "game" service type; everything else comes from the parent.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

public class GameRewardVideoAD extends RewardVideoAD {

    public GameRewardVideoAD(Activity activity, RewardVideoADListener listener) {
        super(activity, listener);
    }

    @Override
    public String getServiceType() {
        return  "game";
    }
}
