/*
 * Runs the ad library from start to finish under Robolectric: it starts an AdServer, points
 * LEConfig.sBaseUrl at it, initialises LESdk, then shows six ad kinds one after another in a
 * single activity, each with a listener proxy that prints every call. Between steps letTimeRun
 * moves the main looper's clock forward in 50 ms slices while also sleeping in real time, so
 * timers, network replies and pooled background work all get to progress. Both video steps end
 * with closeLatestDialog. Finally it prints each request the server recorded and stops the server.
 */
package com.zh.pocket.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.common.def.NativeADTypeDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import adserver.AdServer;

/**
 * An app's part, run under Robolectric against the ad server and ad platform stand-ins: start the
 * library, then show each kind of ad in turn, printing every listener call and, at the end, what
 * the ad server received. Run it with: mvn -q test -Dtest=AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start();
        // The base URL must be set before the first ad request; ApiFactory compares it on every
        // call and builds a new call factory when it differs.
        LEConfig.sBaseUrl = server.baseUrl();
        LESdk.initSDK("example-channel", "10001");
        // The six-argument lambda matches ImageLoader.display; any image an ad asks for is only
        // printed, never drawn.
        LESdk.setImageLoader((context, view, image, placePicRes, errorPicRes, sizeMultiplier) ->
                System.out.println("image loader: display " + image));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        FrameLayout splashContainer = new FrameLayout(activity);
        FrameLayout bannerContainer = new FrameLayout(activity);
        FrameLayout nativeContainer = new FrameLayout(activity);
        // Width -1 is MATCH_PARENT; height 0 with weight 1 gives the splash container all the
        // vertical space left after the banner and native containers take their wrapped heights.
        screen.addView(splashContainer, new LinearLayout.LayoutParams(-1, 0, 1));
        screen.addView(bannerContainer);
        screen.addView(nativeContainer);
        activity.setContentView(screen);

        step("splash");
        new SplashAD(activity, print(SplashADListener.class, "splash")).show(splashContainer);
        // The splash gets 7000 ms of looper time, 140 slices, before its container is emptied so
        // it no longer covers the later steps.
        letTimeRun(7000);
        splashContainer.removeAllViews();

        step("banner");
        new BannerAD(activity, print(BannerADListener.class, "banner")).loadAD(bannerContainer);
        letTimeRun(1000);

        step("interstitial");
        InterstitialAD interstitial = new InterstitialAD(activity, print(InterstitialADListener.class, "interstitial"));
        interstitial.show();
        letTimeRun(2000);
        // The interstitial is closed explicitly after 2000 ms; the extra 500 ms lets the close
        // callbacks reach the listener.
        interstitial.close();
        letTimeRun(500);

        step("full-screen video");
        new FullscreenVideoAD(activity, print(FullscreenVideoADListener.class, "full-screen video")).loadAD();
        letTimeRun(2000);
        // Dismissing the newest dialog plays the user closing the video; with no dialog shown this
        // step only waits.
        closeLatestDialog();

        step("reward video");
        new RewardVideoAD(activity, print(RewardVideoADListener.class, "reward video")).loadAD();
        // The reward video gets 7000 ms of looper time before it is closed.
        letTimeRun(7000);
        closeLatestDialog();

        step("native");
        new NativeAD(activity, nativeContainer, NativeADTypeDef.UP_IMAGE, print(NativeADListener.class, "native")).loadAD();
        letTimeRun(1000);

        step("the ad server received");
        for (AdServer.Request request : server.received()) {
            System.out.println("  " + request);
        }
        server.stop();
    }

    private static void step(String name) {
        System.out.println("== " + name);
    }

    /** A listener that prints each call. */
    private static <T> T print(Class<T> type, String ad) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for methods with no parameters, so only calls such as onFailed or
            // onADTick print their arguments.
            System.out.println("  " + ad + ": " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            // Returning null suits the void listener methods; the printout is the only effect of
            // any call.
            return null;
        }));
    }

    /** Lets the main looper's clock run, giving network and background threads real time too. */
    private static void letTimeRun(long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time and advances 50 ms of looper time, so
        // letTimeRun(1000) is 20 passes: about 400 ms real, 1000 ms on the looper clock.
        for (long ran = 0; ran < millis; ran += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The user closes the ad's dialog. */
    private static void closeLatestDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was created; then nothing is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
        // 200 ms of looper time lets the dismiss callbacks reach the listener before the next
        // step.
        letTimeRun(200);
    }
}
