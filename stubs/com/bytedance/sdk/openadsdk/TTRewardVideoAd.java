package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for the ByteDance ad SDK's reward video: show plays the 5 s placeholder video in a
 * full-screen dialog and verifies the reward when it completes.
 */
public final class TTRewardVideoAd {
    /** The placeholder grants one unit of an unnamed reward. */
    private static final int REWARD_AMOUNT = 1;

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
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
                // Always reports a verified reward of 1 with an empty name, unlike the real SDK,
                // which reports the placement's reward.
                listener.onRewardVerify(true, REWARD_AMOUNT, "", 0, "");
            }

            @Override
            public void closed() {
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
