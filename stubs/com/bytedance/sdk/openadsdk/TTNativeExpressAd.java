package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.Placeholder;

/**
 * Stand-in for one ByteDance express ad (banner, interstitial or native): render builds the
 * placeholder at the slot's size. An interstitial's control closes its dialog; the others' control
 * is the dislike button.
 */
public final class TTNativeExpressAd {
    /** The placeholder opens nothing when clicked. */
    private static final int INTERACTION_TYPE = 0;

    private final Context context;
    private final AdSlot adSlot;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean interaction) {
        this.context = context;
        this.adSlot = adSlot;
        this.interaction = interaction;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * onRenderFail is never called here, while the ByteDance SDK reports a failed render through
     * it.
     */
    public void render() {
        Placeholder.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            adView = Placeholder.view(context, TTAdSdk.AD_COLOR, () -> listener.onAdClicked(adView, INTERACTION_TYPE),
                    interaction ? "close" : "dislike", this::onControl);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    adSlot.expressWidth > 0 ? Math.round(adSlot.expressWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                    adSlot.expressHeight > 0 ? Math.round(adSlot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
            Placeholder.whenShown(adView, () -> listener.onAdShow(adView, INTERACTION_TYPE));
            listener.onRenderSuccess(adView, adSlot.expressWidth, adSlot.expressHeight);
        });
    }

    private void onControl() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislikeCallback != null) {
            // The dislike control calls onSelected at once with position 0 and the value
            // "dislike", and onShow is never called; the ByteDance SDK first shows its dislike
            // dialog and reports the reason the user picks.
            dislikeCallback.onSelected(0, "dislike", false);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (adView == null || dialog != null) {
            return;
        }
        dialog = Placeholder.dialog(activity, adView, false, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
