package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

import standin.Placeholder;

/**
 * Stand-in for one Tencent native express ad: render builds the placeholder (with a close
 * control) as its ad view; it is exposed once shown.
 */
public class NativeExpressADData2 {
    private final Context context;
    private final int widthDp;
    private final int heightDp;
    private AdEventListener adEventListener;
    private MediaEventListener mediaListener;
    private View adView;

    NativeExpressADData2(Context context, int widthDp, int heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The placeholder has no price level. */
    public String getECPMLevel() {
        return "";
    }

    /** The placeholder is an image: no video. */
    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
        mediaListener = listener;
    }

    public void render() {
        Placeholder.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            adView = Placeholder.view(context, GDTAdSdk.AD_COLOR, adEventListener::onClick, "close",
                    adEventListener::onAdClosed);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                    heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
            Placeholder.whenShown(adView, adEventListener::onExposed);
            adEventListener.onRenderSuccess();
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
