package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for the ByteDance ad SDK's full-screen video: show plays the 5 s placeholder video in a
 * full-screen dialog.
 */
public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        Placeholder.playVideo(activity, TTAdSdk.AD_COLOR, new Placeholder.VideoEvents() {
            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void clicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void skipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void completed() {
                listener.onVideoComplete();
            }

            @Override
            public void closed() {
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
