package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the Tencent ad SDK's native express ad event listener.
 */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
