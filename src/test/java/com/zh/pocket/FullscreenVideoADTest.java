/*
 * Tests of full-screen video ads. They cover the Tencent ad shown from preload with its exposure
 * and click reports, and the ByteDance game ad with completion and skip. They also cover a
 * fallback to ByteDance, a double failure, showAD called before the ad info arrives, and ads
 * destroyed at three points before showing. Each test records listener calls into events, drives
 * the fake clock or waits on the server, and reads the shown ad through dialogAd().
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.fullscreen_video.GameFullscreenVideoAD;
import com.zh.pocket.base.bean.LEError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Full-screen video ads through FullscreenVideoAD and GameFullscreenVideoAD.
 */
public class FullscreenVideoADTest extends AdTestSupport {

    @Test
    public void fullscreenVideoShowsTheTencentAdOnPreloadAndReports() {
        startWithConfig(FIRST_APP);
        FullscreenVideoAD video = new FullscreenVideoAD(activity, record(FullscreenVideoADListener.class));
        video.loadAD();
        waitForEvent("onADExposure");
        // The Tencent ad is expected to show right after preload and caching, with no showAD call
        // from the test.
        assertEquals(List.of("onPreload", "onVideoCached", "onADExposure"), events);
        assertEquals(GDTAdSdk.AD_COLOR, color(dialogAd()));

        dialogAd().performClick();
        // Dismissing the dialog should lead to onADClosed. The wait covers that event and the
        // asynchronous click report together.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> events.contains("onADClosed") && server.received("ad/click").size() == 1);
        assertEquals(List.of(video.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(video.mRequestToken), tokens("ad/click"));
    }

    @Test
    public void gameFullscreenVideoPlaysTheByteDanceAdOnceCachedAndReportsCompletion() {
        startWithConfig(FIRST_APP);
        GameFullscreenVideoAD video = new GameFullscreenVideoAD(activity, record(FullscreenVideoADListener.class));
        video.loadAD();
        waitForEvent("onADExposure");
        assertEquals(TTAdSdk.AD_COLOR, color(dialogAd()));
        // Advancing 5000 ms lets the video play to its end, which must send one play-complete
        // report carrying this ad's token.
        advance(5000);
        waitFor(() -> server.received("ad/full_screen_video_play_complete").size() == 1);
        assertEquals(List.of("onADExposure", "onVideoComplete"), events);
        assertEquals(List.of(video.mRequestToken), tokens("ad/full_screen_video_play_complete"));

        // A second run with a fresh game ad checks skipping. The events are skip then close, and
        // no completion follows even after the same 5000 ms.
        events.clear();
        new GameFullscreenVideoAD(activity, record(FullscreenVideoADListener.class)).loadAD();
        waitForEvent("onADExposure");
        dialogAd().findViewWithTag("skip").performClick();
        waitForEvent("onADClosed");
        assertEquals(List.of("onADExposure", "onSkippedVideo", "onADClosed"), events);
        advance(5000);
        assertFalse(events.contains("onVideoComplete"));
    }

    @Test
    public void aFailedTencentVideoRetriesOnByteDance() {
        startWithConfig(SECOND_APP);
        new FullscreenVideoAD(activity, record(FullscreenVideoADListener.class)).loadAD();
        waitForEvent("onADExposure");
        // The second ad/info request is the retry with source "1". The fallback video must still
        // play to completion.
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        assertEquals(1, server.received("ad/error_report").size());
        advance(5000);
        waitForEvent("onVideoComplete");
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        startWithConfig(THIRD_APP);
        new FullscreenVideoAD(activity, record(FullscreenVideoADListener.class)).loadAD();
        waitForEvent("onError");
        assertEquals(List.of("onError"), events);
        // Both tries fail under THIRD_APP, so the listener sees only onError. The second error
        // report may arrive later, hence the final wait.
        assertEquals(40001, ((LEError) lastArgs.get("onError")[0]).getCode());
        waitFor(() -> server.received("ad/error_report").size() == 2);
    }

    @Test
    public void showBeforeTheAdInfoArrivesIsSafeAndTheAdStillShows() {
        startWithConfig(FIRST_APP);
        FullscreenVideoAD video = new FullscreenVideoAD(activity, record(FullscreenVideoADListener.class));
        video.loadAD();
        // showAD runs before the ad info has returned. The test expects no crash and the ad to
        // show anyway once loading ends.
        video.showAD(activity);
        waitForEvent("onADExposure");
        assertEquals(GDTAdSdk.AD_COLOR, color(dialogAd()));
    }

    @Test
    public void aVideoDestroyedBeforeItShowsNeverShows() throws InterruptedException {
        startWithConfig(FIRST_APP);
        // Destroyed while its ad info is on the way.
        FullscreenVideoAD early = new FullscreenVideoAD(activity, record(FullscreenVideoADListener.class));
        early.loadAD();
        early.destroy();
        // Waiting for the request token proves the ad info reply came in after destroy, and that
        // reply must then not show the ad.
        waitFor(() -> early.mRequestToken != null);

        // Destroyed by its own listener when told of the preload.
        FullscreenVideoAD[] preloaded = new FullscreenVideoAD[1];
        FullscreenVideoADListener recorder = record(FullscreenVideoADListener.class);
        // A proxy forwards every call to the recorder and destroys the ad from inside its own
        // onPreload callback.
        preloaded[0] = new FullscreenVideoAD(activity, (FullscreenVideoADListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FullscreenVideoADListener.class}, (proxy, method, args) -> {
                    Object result = method.invoke(recorder, args);
                    if (method.getName().equals("onPreload")) {
                        preloaded[0].destroy();
                    }
                    return result;
                }));
        preloaded[0].loadAD();
        waitForEvent("onPreload");

        // Destroyed in the 50 ms between the ByteDance video being cached and being shown.
        GameFullscreenVideoAD cached = new GameFullscreenVideoAD(activity, record(FullscreenVideoADListener.class));
        destroyOnceCached(cached, cached::loadAD, cached::destroy);

        // No dialog was ever created, and the second ad's onPreload is the only event, so none of
        // the three ads showed.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("onPreload"), events);
    }
}
