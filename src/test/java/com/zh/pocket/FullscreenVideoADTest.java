package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.fullscreen_video.GameFullscreenVideoAD;
import com.zh.pocket.base.bean.LEError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        assertEquals(List.of("onPreload", "onVideoCached", "onADExposure"), events);
        assertEquals(GDTAdSdk.AD_COLOR, color(dialogAd()));

        dialogAd().performClick();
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
        advance(5000);
        waitFor(() -> server.received("ad/full_screen_video_play_complete").size() == 1);
        assertEquals(List.of("onADExposure", "onVideoComplete"), events);
        assertEquals(List.of(video.mRequestToken), tokens("ad/full_screen_video_play_complete"));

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
        assertEquals(40001, ((LEError) lastArgs.get("onError")[0]).getCode());
        waitFor(() -> server.received("ad/error_report").size() == 2);
    }
}
