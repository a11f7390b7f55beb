package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Collections;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's self-rendered reward video: once loaded, showAD plays the 5 s
 * placeholder video in a full-screen dialog and rewards when it completes.
 */
public class RewardVideoAD {
    /** How long a loaded ad may still be shown. */
    static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // Unlike the Tencent SDK, which requests an ad from its server and can fail with no fill,
        // this stub fetches nothing and always reports load and cache once GDTAdSdk has an app id.
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onError(GDTAdSdk.notStarted());
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (expireTimestamp == 0 || shown) {
            return;
        }
        shown = true;
        Placeholder.playVideo(activity, GDTAdSdk.AD_COLOR, new Placeholder.VideoEvents() {
            @Override
            public void shown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void clicked() {
                listener.onADClick();
            }

            @Override
            public void completed() {
                listener.onReward(Collections.singletonMap("posId", posId));
                listener.onVideoComplete();
            }

            @Override
            public void closed() {
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
