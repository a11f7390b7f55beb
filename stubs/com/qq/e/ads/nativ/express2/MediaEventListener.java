package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the Tencent ad SDK's native express video listener; the placeholder has no video,
 * so it is only kept.
 */
public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
