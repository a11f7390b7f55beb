package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Collections;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's template-rendered reward video: once loaded, showAD plays the
 * 5 s placeholder video in a full-screen dialog and rewards when it completes.
 */
public class ExpressRewardVideoAD {
    /** How long a loaded ad may still be shown. */
    static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private long expireTimestamp;
    private Dialog dialog;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // The Tencent SDK requests an ad from its server and can answer with an error such as no
        // fill; this stub fetches nothing and always reports load and cache once GDTAdSdk has an
        // app id.
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onError(GDTAdSdk.notStarted());
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (expireTimestamp == 0 || dialog != null) {
            return;
        }
        dialog = Placeholder.playVideo(activity, GDTAdSdk.AD_COLOR, new Placeholder.VideoEvents() {
            @Override
            public void shown() {
                listener.onShow();
                listener.onExpose();
            }

            @Override
            public void clicked() {
                listener.onClick();
            }

            @Override
            public void completed() {
                listener.onReward(Collections.singletonMap("posId", posId));
                listener.onVideoComplete();
            }

            @Override
            public void closed() {
                listener.onClose();
            }
        });
    }

    public boolean hasShown() {
        return dialog != null;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
