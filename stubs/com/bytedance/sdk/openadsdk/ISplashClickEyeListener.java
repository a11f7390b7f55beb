package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK's splash click-eye listener; the stand-in only keeps it.
 */
public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean show);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
