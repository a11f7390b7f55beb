package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's interstitial, also used for full-screen video: once loaded,
 * show puts the placeholder (with a close control) in a dialog over the activity, a full-screen one
 * for showFullScreenAD; closing or dismissing it closes the ad, and destroy releases it.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private int maxVideoDuration;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Stored but never read here; the real SDK limits video length with it.
     */
    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(GDTAdSdk.notStarted());
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    private void open(Activity host, boolean fullScreen) {
        if (!loaded || dialog != null) {
            return;
        }
        View ad = Placeholder.view(host, GDTAdSdk.AD_COLOR, listener::onADClicked, "close", this::close);
        dialog = Placeholder.dialog(host, ad, fullScreen, listener::onADClosed);
        Placeholder.post(listener::onADOpened);
        Placeholder.whenShown(ad, listener::onADExposure);
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Releases the ad: it can no longer be shown, and a showing dialog goes without a close. */
    public void destroy() {
        loaded = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
