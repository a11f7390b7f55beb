/*
 * Contract that every platform banner meets: loadAD fills a container, and destroy releases the
 * banner.
 */
package com.zh.pocket.ads.banner;

import android.view.ViewGroup;

public interface IBannerAD {
    /**
     * 销毁广告，防止内存泄漏
     */
    void destroy();
    /**
     * 加载广告
     */
    void loadAD(ViewGroup container);
}
