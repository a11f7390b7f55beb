/*
 * Common contract that NativeAD and the network-specific ads implement: start a load, and release
 * resources.
 */
package com.zh.pocket.ads.nativ;

public interface INativeAD {
    void destroy();
    void loadAD();
}
