/*
 * Tests of splash ads shown into the shared container. They cover the Tencent splash's countdown
 * label, ticks, click report and dismissal, and the ByteDance game splash with its own skip. They
 * also cover a fallback to ByteDance, a double failure and a null container. Unlike the other ad
 * types, each test starts with initSDK alone, and the splash still requests its ad info.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zh.pocket.ads.splash.GameSplashAD;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.bean.LEError;

import org.junit.Test;

import java.util.List;

/**
 * Splash ads through SplashAD and GameSplashAD.
 */
public class SplashADTest extends AdTestSupport {

    @Test
    public void splashShowsTheTencentAdCountsDownAndReports() {
        LESdk.initSDK("test-channel", FIRST_APP);
        SplashAD splash = new SplashAD(activity, record(SplashADListener.class));
        splash.show(container);
        waitForEvent("onADTick");

        // The container holds the ad's wrapper at index 0 and the skip label's wrapper at index 1.
        View ad = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        TextView skip = (TextView) ((ViewGroup) container.getChildAt(1)).getChildAt(0);
        assertEquals("AD", ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString());
        assertEquals(List.of("onADExposure", "onADTick"), events);
        // The first tick reports 5000 ms left and the label shows 5. One second later it shows 4.
        assertEquals(5000L, lastArgs.get("onADTick")[0]);
        assertEquals("跳过 5", skip.getText().toString());
        assertEquals(R.drawable.le_background_circle, shadowOf(skip.getBackground()).getCreatedFromResId());
        advance(1000);
        assertEquals("跳过 4", skip.getText().toString());

        ad.performClick();
        // The exposure report may land after the click, so the wait covers both before the tokens
        // are compared.
        waitFor(() -> server.received("ad/click").size() == 1 && server.received("ad/exposure").size() == 1);
        assertEquals(List.of(splash.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(splash.mRequestToken), tokens("ad/click"));

        // After 3000 more ms there is still no dismissal. Another 1100 ms brings the total to
        // 5100, giving five ticks and then onADDismissed.
        advance(3000);
        assertFalse(events.contains("onADDismissed"));
        advance(1100);
        assertEquals(List.of("onADExposure", "onADTick", "onADTick", "onADClicked", "onADTick", "onADTick",
                "onADTick", "onADDismissed"), events);
    }

    @Test
    public void gameSplashShowsTheByteDanceAd() {
        LESdk.initSDK("test-channel", FIRST_APP);
        GameSplashAD splash = new GameSplashAD(activity, record(SplashADListener.class));
        splash.show(container);
        waitForEvent("onADExposure");
        // The game service type selects placement le-10001-1-game, and the ByteDance splash ends
        // up as the container's only child.
        assertEquals("le-10001-1-game", server.received("ad/info").get(0).fields.get("adsense_id"));
        assertEquals(1, container.getChildCount());
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));

        container.getChildAt(0).findViewWithTag("skip").performClick();
        waitForEvent("onADDismissed");
    }

    @Test
    public void aFailedTencentSplashRetriesOnByteDance() {
        LESdk.initSDK("test-channel", SECOND_APP);
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitForEvent("onADExposure");
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        assertEquals(1, server.received("ad/error_report").size());
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));
        // A successful retry must keep the first failure hidden from the listener.
        assertFalse(events.contains("onFailed"));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        LESdk.initSDK("test-channel", THIRD_APP);
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitForEvent("onFailed");
        assertEquals(List.of("onFailed"), events);
        // Two ad/info requests come before onFailed, the first try and the retry, while the second
        // error report may come later.
        assertEquals(2, server.received("ad/info").size());
        waitFor(() -> server.received("ad/error_report").size() == 2);
        assertEquals(40001, ((LEError) lastArgs.get("onFailed")[0]).getCode());
    }

    @Test
    public void showWithoutContainerRequestsNothing() {
        LESdk.initSDK("test-channel", FIRST_APP);
        // A null container must stop show before any request or listener call.
        new SplashAD(activity, record(SplashADListener.class)).show(null);
        advance(100);
        assertTrue(server.received().isEmpty());
        assertTrue(events.isEmpty());
    }
}
