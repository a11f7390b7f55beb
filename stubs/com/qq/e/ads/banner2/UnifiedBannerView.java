package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's banner view: loadAD fills it with the placeholder, which has a
 * close control.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    /**
     * The posId is ignored here; the Tencent SDK requests banner ads for that placement id.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(GDTAdSdk.notStarted());
                return;
            }
            removeAllViews();
            addView(Placeholder.view(getContext(), GDTAdSdk.AD_COLOR, listener::onADClicked, "close", () -> {
                removeAllViews();
                listener.onADClosed();
            }));
            listener.onADReceive();
            Placeholder.whenShown(this, listener::onADExposure);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
