package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's splash ad: fetchAndShowIn fetches and shows the placeholder in
 * the container and counts down 5 s with a tick each second; the skip view it was given, or its own
 * skip control, dismisses it.
 */
public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private boolean ended;

    /**
     * posId and fetchDelay are ignored, unlike the Tencent SDK, which fetches by posId within
     * fetchDelay ms.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(GDTAdSdk.notStarted());
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + Placeholder.VIDEO_MILLIS);
            container.addView(Placeholder.view(activity, GDTAdSdk.AD_COLOR, listener::onADClicked,
                    skipView == null ? "skip" : null, this::dismiss));
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            tick(Placeholder.VIDEO_MILLIS);
        });
    }

    private void tick(long millisLeft) {
        if (ended) {
            return;
        }
        if (millisLeft <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(millisLeft);
        Placeholder.postDelayed(() -> tick(millisLeft - 1000), 1000);
    }

    private void dismiss() {
        if (!ended) {
            ended = true;
            listener.onADDismissed();
        }
    }
}
