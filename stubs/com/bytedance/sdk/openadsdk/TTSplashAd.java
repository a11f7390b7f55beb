package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the ByteDance ad SDK's splash ad: its view is the placeholder with a skip control;
 * once shown it counts down 5 s, then times over.
 */
public final class TTSplashAd {
    /** The placeholder opens nothing when clicked. */
    private static final int INTERACTION_TYPE = 0;

    private final Context context;
    private AdInteractionListener listener;
    private ISplashClickEyeListener clickEyeListener;
    private View splashView;
    private boolean ended;

    TTSplashAd(Context context) {
        this.context = context;
    }

    /**
     * Neither isSupportSplashClickEye nor the animation callbacks are ever called here, whereas
     * the ByteDance SDK calls them when it runs its click-eye animation.
     */
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = Placeholder.view(context, TTAdSdk.AD_COLOR,
                    () -> listener.onAdClicked(splashView, INTERACTION_TYPE), "skip", () -> end(true));
            Placeholder.whenShown(splashView, () -> {
                listener.onAdShow(splashView, INTERACTION_TYPE);
                Placeholder.postDelayed(() -> end(false), Placeholder.VIDEO_MILLIS);
            });
        }
        return splashView;
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
