package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Stand-in for the ByteDance ad SDK's entry point (an ad service, not rebuilt). It counts as
 * started once init got a config with a non-empty app id; until then every load answers onError
 * with NOT_STARTED_CODE.
 */
public final class TTAdSdk {
    /** The colour of this stand-in's placeholder ads. */
    public static final int AD_COLOR = Color.rgb(0xd9, 0x3a, 0x2e);
    static final int NOT_STARTED_CODE = 40001;
    static final String NOT_STARTED_MESSAGE = "stand-in: TTAdSdk.init got no app id";

    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    /**
     * Only stores the config and ignores the context, unlike the real SDK, which initialises
     * itself here.
     */
    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** The config init was given. */
    public static TTAdConfig getConfig() {
        return sConfig;
    }

    static boolean isStarted() {
        return sConfig != null && !TextUtils.isEmpty(sConfig.getAppId());
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
