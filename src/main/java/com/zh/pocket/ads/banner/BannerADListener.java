/*
 * Callbacks a banner ad reports; a failure arrives as an LEError.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.base.bean.LEError;

/**
 * Banner广告监听
 */
public interface BannerADListener {

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onFailed(LEError error);

    void onSuccess();
}
