/*
 * Tests of native ads rendered into the shared container for a given NativeADTypeDef layout. They
 * cover the Tencent ad's placement id, layout, click report and close, and the ByteDance game ad's
 * dislike. They also cover a fallback to ByteDance, a double failure and a layout type with no
 * placement. Each test records listener calls into events and checks the container's children and
 * the server's requests.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.nativ.GameNativeAD;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.def.NativeADTypeDef;

import org.junit.Test;

import java.util.List;

/**
 * Native ads through NativeAD and GameNativeAD.
 */
public class NativeADTest extends AdTestSupport {

    @Test
    public void nativeAdRendersTheTencentAdIntoTheContainerAndReports() {
        startWithConfig(FIRST_APP);
        NativeAD ad = new NativeAD(activity, container, NativeADTypeDef.LEFT_IMAGE, record(NativeADListener.class));
        ad.loadAD();
        waitForEvent("onADExposure");
        // LEFT_IMAGE with service type ad must request placement le-10001-4-10-ad, the same id the
        // config lookup test expects.
        assertEquals("le-10001-4-10-ad", server.received("ad/info").get(0).fields.get("adsense_id"));
        View adView = container.getChildAt(0);
        assertEquals(GDTAdSdk.AD_COLOR, color(adView));
        // A positive width shows the ad view was laid out inside the container, not only added to
        // it.
        assertTrue(adView.getWidth() > 0);

        adView.performClick();
        waitFor(() -> server.received("ad/click").size() == 1);
        assertEquals(List.of(ad.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(ad.mRequestToken), tokens("ad/click"));

        // Closing removes the ad view from the container and is the last listener event, after the
        // exposure and the click.
        adView.findViewWithTag("close").performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onADExposure", "onADClicked", "onADClosed"), events);
    }

    @Test
    public void gameNativeAdRendersTheByteDanceAdAndDislikeEmptiesTheContainer() {
        startWithConfig(FIRST_APP);
        new GameNativeAD(activity, container, NativeADTypeDef.UP_IMAGE, record(NativeADListener.class)).loadAD();
        waitForEvent("onADExposure");
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));

        container.getChildAt(0).findViewWithTag("dislike").performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFailedTencentAdRetriesOnByteDance() {
        startWithConfig(SECOND_APP);
        new NativeAD(activity, container, NativeADTypeDef.HORIZONTAL_IMAGE, record(NativeADListener.class)).loadAD();
        waitForEvent("onADExposure");
        // The retry's ad/info carries source "1". One error report covers the failed Tencent try,
        // and the ByteDance view fills the container.
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        assertEquals(1, server.received("ad/error_report").size());
        assertEquals(TTAdSdk.AD_COLOR, color(container.getChildAt(0)));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        startWithConfig(THIRD_APP);
        new NativeAD(activity, container, NativeADTypeDef.UP_IMAGE, record(NativeADListener.class)).loadAD();
        waitForEvent("onFailed");
        assertEquals(List.of("onFailed"), events);
        assertEquals(40001, ((LEError) lastArgs.get("onFailed")[0]).getCode());
        // The second error report can arrive after onFailed, hence the wait.
        waitFor(() -> server.received("ad/error_report").size() == 2);
    }

    @Test
    public void aNativeTypeWithoutPlacementRequestsNothing() {
        startWithConfig(FIRST_APP);
        int requests = server.received().size();
        // WRITE has no placement in this config, so loadAD must stop before any request and before
        // any listener call.
        new NativeAD(activity, container, NativeADTypeDef.WRITE, record(NativeADListener.class)).loadAD();
        advance(100);
        assertEquals(requests, server.received().size());
        assertTrue(events.isEmpty());
    }
}
