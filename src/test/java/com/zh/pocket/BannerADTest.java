/*
 * Tests that load banner ads against the test ad server and record every listener call into
 * events. They cover the Tencent banner's exposure, click and close reports, the ByteDance game
 * banner's dislike, a fallback from Tencent to ByteDance, a double failure and a null container.
 * Each test starts the SDK with one app's config, loads a banner into the shared container and
 * waits for a listener event. It then checks the container's views and the requests the server
 * received.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.banner.GameBannerAD;
import com.zh.pocket.base.bean.LEError;

import org.junit.Test;

import java.util.List;

/**
 * Banner ads through BannerAD and GameBannerAD.
 */
public class BannerADTest extends AdTestSupport {

    @Test
    public void bannerShowsTheTencentBannerAndReports() {
        startWithConfig(FIRST_APP);
        BannerAD banner = new BannerAD(activity, record(BannerADListener.class));
        banner.loadAD(container);
        // Exposure is awaited before the container is read, so by then the banner view is expected
        // as its first child.
        waitForEvent("onADExposure");
        UnifiedBannerView view = (UnifiedBannerView) container.getChildAt(0);
        assertEquals(GDTAdSdk.AD_COLOR, color(view.getChildAt(0)));

        view.getChildAt(0).performClick();
        view.findViewWithTag("close").performClick();
        // The click report arrives asynchronously, so the test waits for it before comparing
        // events. Close must empty the banner view, and both reports must carry this banner's own
        // request token.
        waitFor(() -> server.received("ad/click").size() == 1);
        assertEquals(List.of("onADExposure", "onADClicked", "onADClosed"), events);
        assertEquals(0, view.getChildCount());
        assertEquals(List.of(banner.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(banner.mRequestToken), tokens("ad/click"));
    }

    @Test
    public void gameBannerAddsTheRenderedByteDanceViewAndDislikeEmptiesTheContainer() {
        startWithConfig(FIRST_APP);
        new GameBannerAD(activity, record(BannerADListener.class)).loadAD(container);
        waitForEvent("onADExposure");
        assertEquals(List.of("onSuccess", "onADExposure"), events);
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));

        container.getChildAt(0).findViewWithTag("dislike").performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFailedTencentBannerRetriesOnByteDance() {
        startWithConfig(SECOND_APP);
        new BannerAD(activity, record(BannerADListener.class)).loadAD(container);
        waitForEvent("onADExposure");
        // The second ad/info request is the retry and must carry source "1". The single error
        // report stands for the failed first try.
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        assertEquals(1, server.received("ad/error_report").size());
        // The failed Tencent banner has left the container.
        assertEquals(1, container.getChildCount());
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        startWithConfig(THIRD_APP);
        new BannerAD(activity, record(BannerADListener.class)).loadAD(container);
        waitForEvent("onFailed");
        assertEquals(List.of("onFailed"), events);
        // Under THIRD_APP both tries fail and the listener gets only onFailed. The second error
        // report can come after that event, hence the wait at the end.
        assertEquals(40001, ((LEError) lastArgs.get("onFailed")[0]).getCode());
        waitFor(() -> server.received("ad/error_report").size() == 2);
    }

    @Test
    public void loadWithoutContainerRequestsNothing() {
        startWithConfig(FIRST_APP);
        // Counts the requests made by start, so that any request caused by loadAD(null) would show
        // as growth once 100 ms of queued work has run.
        int requests = server.received().size();
        new BannerAD(activity, record(BannerADListener.class)).loadAD(null);
        advance(100);
        assertEquals(requests, server.received().size());
        assertTrue(events.isEmpty());
    }
}
