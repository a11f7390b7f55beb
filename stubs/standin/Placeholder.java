package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the Tencent and ByteDance SDK stand-ins (not part of either SDK): the placeholder ad,
 * one solid colour with "AD" on it and an optional control (close, skip or dislike) as a second
 * view, the dialog that full-screen and interstitial ads show in, a 5 s video, and the main-looper
 * posting through which every callback comes.
 */
public final class Placeholder {
    /** How long a placeholder video plays, and a splash counts down. */
    public static final long VIDEO_MILLIS = 5000;

    private Placeholder() {
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * The placeholder: a click on it runs onClick. With a control word, a second view carries that
     * word as its text and tag, and a click on it runs onControl.
     */
    public static FrameLayout view(Context context, int color, Runnable onClick, String control, Runnable onControl) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        frame.setOnClickListener(v -> onClick.run());
        frame.addView(label(context, "AD", Color.TRANSPARENT), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (control != null) {
            TextView controlView = label(context, control, Color.DKGRAY);
            controlView.setTag(control);
            controlView.setOnClickListener(v -> onControl.run());
            frame.addView(controlView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    private static TextView label(Context context, String text, int background) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(background);
        label.setGravity(Gravity.CENTER);
        label.setPadding(16, 8, 16, 8);
        return label;
    }

    /** Runs shown (posted) once the view is attached to a window. */
    public static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows content in a dialog over the activity; dismissing it runs onDismiss. */
    public static Dialog dialog(Activity activity, View content, boolean fullScreen, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : 0);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }

    /** What a placeholder video tells its SDK stand-in. */
    public interface VideoEvents {
        void shown();

        void clicked();

        default void skipped() {
        }

        void completed();

        void closed();
    }

    /**
     * Plays a placeholder video in a full-screen dialog: shown once visible, completed after
     * VIDEO_MILLIS unless skipped or closed first; the skip control skips and closes.
     */
    public static Dialog playVideo(Activity activity, int color, VideoEvents events) {
        final boolean[] ended = {false};
        final Dialog[] dialog = new Dialog[1];
        FrameLayout video = view(activity, color, events::clicked, "skip", () -> {
            if (!ended[0]) {
                ended[0] = true;
                events.skipped();
            }
            dialog[0].dismiss();
        });
        dialog[0] = dialog(activity, video, true, () -> {
            ended[0] = true;
            events.closed();
        });
        whenShown(video, events::shown);
        postDelayed(() -> {
            if (!ended[0]) {
                ended[0] = true;
                events.completed();
            }
        }, VIDEO_MILLIS);
        return dialog[0];
    }
}
