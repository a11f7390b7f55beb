/*
 * Callbacks a native ad reports: click, close, exposure and an LEError failure.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.base.bean.LEError;

/**
 * 原生广告监听
 */
public interface NativeADListener {

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onFailed(LEError error);
}
