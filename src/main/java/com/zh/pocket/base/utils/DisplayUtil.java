/*
 * Converts between dp and px and reads the screen width.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与dp、px换算
 */
public class DisplayUtil {

    /**
     * dp2px and px2dp use the system density, not a context's; with density 2, dp2px(15) is 30 and
     * px2dp(15) rounds 7.5 up to 8.
     */
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return Math.round(dp * density());
    }

    public static int px2dp(int px) {
        return Math.round(px / density());
    }

    public static int getDisplayWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidthDp(Context context) {
        // Same rounding as px2dp, but with the given context's density.
        return Math.round(getDisplayWidthInPx(context) / context.getResources().getDisplayMetrics().density);
    }
}
