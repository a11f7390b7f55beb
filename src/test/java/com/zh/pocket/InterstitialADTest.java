/*
 * Tests of interstitial ads, where one show() call both loads and displays a dialog. They cover
 * the Tencent dialog's events, reports and programmatic close, and the ByteDance game dialog after
 * rendering. They also cover a fallback to ByteDance, a double failure and a call made before any
 * config exists. Each test records listener calls into events and checks the dialog's ad view and
 * the server's requests.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.interstitial.GameInterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.bean.LEError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Interstitial ads through InterstitialAD and GameInterstitialAD.
 */
public class InterstitialADTest extends AdTestSupport {

    @Test
    public void interstitialShowsTheTencentDialogAndReports() {
        startWithConfig(FIRST_APP);
        InterstitialAD interstitial = new InterstitialAD(activity, record(InterstitialADListener.class));
        interstitial.show();
        waitForEvent("onADExposure");
        // On the Tencent path the events arrive as receive, success, exposure, in that order.
        assertEquals(List.of("onADReceive", "onSuccess", "onADExposure"), events);
        assertEquals(GDTAdSdk.AD_COLOR, color(dialogAd()));

        dialogAd().performClick();
        // Closing from code after the click should hide the dialog and end the events with
        // onADClosed.
        interstitial.close();
        waitFor(() -> server.received("ad/click").size() == 1);
        assertEquals(List.of("onADReceive", "onSuccess", "onADExposure", "onADClicked", "onADClosed"), events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(interstitial.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(interstitial.mRequestToken), tokens("ad/click"));
    }

    @Test
    public void gameInterstitialShowsTheByteDanceDialogAfterRendering() {
        startWithConfig(FIRST_APP);
        new GameInterstitialAD(activity, record(InterstitialADListener.class)).show();
        waitForEvent("onADExposure");
        assertEquals(List.of("onSuccess", "onADExposure"), events);
        assertEquals(TTAdSdk.AD_COLOR, color(dialogAd()));

        ShadowDialog.getLatestDialog().dismiss();
        waitForEvent("onADClosed");
    }

    @Test
    public void aFailedTencentInterstitialRetriesOnByteDance() {
        startWithConfig(SECOND_APP);
        new InterstitialAD(activity, record(InterstitialADListener.class)).show();
        waitForEvent("onADExposure");
        // The second ad/info request is the retry with source "1". The ByteDance dialog then shows
        // in place of the failed one.
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        assertEquals(1, server.received("ad/error_report").size());
        assertEquals(TTAdSdk.AD_COLOR, color(dialogAd()));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        startWithConfig(THIRD_APP);
        new InterstitialAD(activity, record(InterstitialADListener.class)).show();
        waitForEvent("onFailed");
        assertEquals(List.of("onFailed"), events);
        // Under THIRD_APP only onFailed reaches the listener. The second error report may follow
        // it, hence the wait.
        assertEquals(40001, ((LEError) lastArgs.get("onFailed")[0]).getCode());
        waitFor(() -> server.received("ad/error_report").size() == 2);
    }

    @Test
    public void showBeforeAnyConfigRequestsNothing() {
        // Only initSDK runs, so no ad config is in place. show() is expected to send no request
        // and call no listener method.
        LESdk.initSDK("test-channel", FIRST_APP);
        new InterstitialAD(activity, record(InterstitialADListener.class)).show();
        advance(100);
        assertTrue(server.received().isEmpty());
        assertTrue(events.isEmpty());
    }
}
