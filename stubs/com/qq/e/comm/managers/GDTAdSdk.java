package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's entry point (an ad service, not rebuilt). It counts as started
 * once init got a non-empty app id; until then every load fails with NOT_STARTED.
 */
public final class GDTAdSdk {
    /** The colour of this stand-in's placeholder ads. */
    public static final int AD_COLOR = Color.rgb(0x1e, 0x6f, 0xd9);

    private static String sAppId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /** The app id init was given. */
    public static String getAppId() {
        return sAppId;
    }

    public static boolean isStarted() {
        return !TextUtils.isEmpty(sAppId);
    }

    /** The error a load answers with before the SDK was started. */
    public static AdError notStarted() {
        return new AdError(3001, "stand-in: GDTAdSdk.init got no app id");
    }
}
