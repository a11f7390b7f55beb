/*
 * Tests of reward video ads. They cover the Tencent ad played through to reward and completion,
 * and the fallback chain from the SDK-rendered Tencent ad to the template-rendered one and then to
 * ByteDance. They also cover the factory's template class, the ByteDance game ad, a missing
 * Tencent placement, and ads destroyed before they show. Each test records listener calls into
 * events, advances the fake clock to finish playback and checks the reports' request tokens.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.reward_video.GameRewardVideoAD;
import com.zh.pocket.ads.reward_video.GdtExpressRewardVideoAD;
import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAdFactory;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.RewardVideoAdType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adserver.AdServer;

/**
 * Reward video ads through RewardVideoAD, GameRewardVideoAD and RewardVideoAdFactory.
 */
public class RewardVideoADTest extends AdTestSupport {

    @Test
    public void rewardVideoPlaysTheTencentAdRewardsAndReports() {
        startWithConfig(FIRST_APP);
        RewardVideoAD video = new RewardVideoAD(activity, record(RewardVideoADListener.class));
        video.loadAD();
        waitForEvent("onADExpose");
        assertEquals(GDTAdSdk.AD_COLOR, color(dialogAd()));
        // After exposure, hasShown is true and the expiry timestamp has been set; before the ad
        // info arrives they stay false and 0.
        assertTrue(video.hasShown());
        assertTrue(video.getExpireTimestamp() > 0);
        advance(5000);
        waitFor(() -> server.received("ad/reward_video_play_complete").size() == 1);
        // For Tencent, onReward comes before onVideoComplete, and only one play-complete report is
        // sent, with this ad's token.
        assertEquals(List.of("onADLoad", "onVideoCached", "onADExpose", "onReward", "onVideoComplete"), events);
        assertEquals(List.of(video.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(video.mRequestToken), tokens("ad/reward_video_play_complete"));
    }

    @Test
    public void failedTencentAdsSwitchToTemplateRenderingThenToByteDance() {
        startWithConfig(SECOND_APP);
        new RewardVideoAD(activity, record(RewardVideoADListener.class)).loadAD();
        waitForEvent("onADExpose");
        // There are only two ad/info requests but two error reports. Both Tencent tries run from
        // the first ad info, and only the ByteDance retry needs a new one.
        assertEquals(2, server.received("ad/info").size());
        assertEquals("1", server.received("ad/info").get(1).fields.get("source"));
        waitFor(() -> server.received("ad/error_report").size() == 2);
        // Both Tencent ads were loaded and failed as not started, the template one included.
        for (AdServer.Request report : server.received("ad/error_report")) {
            assertEquals(String.valueOf(GDTAdSdk.notStarted().getErrorCode()), report.fields.get("code"));
        }
        assertEquals(TTAdSdk.AD_COLOR, color(dialogAd()));
        advance(5000);
        waitForEvent("onReward");
        // On ByteDance, onVideoComplete comes before onReward, the reverse of the Tencent order.
        assertEquals(List.of("onADExpose", "onVideoComplete", "onReward"), events);
    }

    @Test
    public void aFailureAfterTheRetryReachesTheListener() {
        startWithConfig(THIRD_APP);
        new RewardVideoAD(activity, record(RewardVideoADListener.class)).loadAD();
        waitForEvent("onFailed");
        assertEquals(List.of("onFailed"), events);
        assertEquals(40001, ((LEError) lastArgs.get("onFailed")[0]).getCode());
        // Three error reports in all: two for the Tencent tries and one for the ByteDance try.
        waitFor(() -> server.received("ad/error_report").size() == 3);
    }

    @Test
    public void factoryBuildsTheTemplateRenderedTencentAdWithItsOwnId() {
        startWithConfig(FIRST_APP);
        // With 1 and TEMPLATE_RENDERING the factory returns GdtExpressRewardVideoAD. That class
        // needs an explicit showAD after onADLoad, which adds onADShow to the events.
        IRewardVideoAD video = new RewardVideoAdFactory().createRewardVideoAD(1, "ad",
                RewardVideoAdType.TEMPLATE_RENDERING, activity, record(RewardVideoADListener.class));
        assertTrue(video instanceof GdtExpressRewardVideoAD);
        video.loadAD();
        waitForEvent("onADLoad");
        video.showAD();
        waitForEvent("onADExpose");
        advance(5000);
        waitForEvent("onVideoComplete");
        assertEquals(List.of("onADLoad", "onVideoCached", "onADShow", "onADExpose", "onReward", "onVideoComplete"), events);
    }

    @Test
    public void gameRewardVideoPlaysTheByteDanceAdOnceCached() {
        startWithConfig(FIRST_APP);
        GameRewardVideoAD video = new GameRewardVideoAD(activity, record(RewardVideoADListener.class));
        video.loadAD();
        waitForEvent("onADExpose");
        advance(5000);
        waitFor(() -> server.received("ad/reward_video_play_complete").size() == 1);
        assertEquals(List.of("onADExpose", "onVideoComplete", "onReward"), events);
        assertEquals(List.of(video.mRequestToken), tokens("ad/reward_video_play_complete"));
    }

    @Test
    public void aTencentAdWithoutItsIdFailsOnceAndLoadsNothing() {
        startWithConfig(FIRST_APP);
        // The game service type has no Tencent placement, so each rendering type must not show on
        // showAD. Each must fail exactly once with AD_ID_NULL.
        for (int type : new int[]{RewardVideoAdType.SDK_RENDERING, RewardVideoAdType.TEMPLATE_RENDERING}) {
            events.clear();
            // The game service type has no Tencent placements.
            IRewardVideoAD video = new RewardVideoAdFactory().createRewardVideoAD(1, "game", type, activity,
                    record(RewardVideoADListener.class));
            video.loadAD();
            video.showAD();
            assertFalse(video.hasShown());
            advance(100);
            assertEquals(List.of("onFailed"), events);
            assertEquals(AdErrorCode.AD_ID_NULL.getCode(), ((LEError) lastArgs.get("onFailed")[0]).getCode());
        }
    }

    @Test
    public void aVideoDestroyedBeforeItShowsNeverShows() throws InterruptedException {
        startWithConfig(FIRST_APP);
        // Asked about and shown before its ad info has come, then destroyed while it is on the way.
        RewardVideoAD early = new RewardVideoAD(activity, record(RewardVideoADListener.class));
        early.loadAD();
        early.showAD();
        assertFalse(early.hasShown());
        // Before its ad info has arrived the ad reports not shown and an expiry of 0.
        assertEquals(0, early.getExpireTimestamp());
        early.destroy();
        waitFor(() -> early.mRequestToken != null);

        // Destroyed in the 50 ms between the ByteDance video being cached and being shown.
        GameRewardVideoAD cached = new GameRewardVideoAD(activity, record(RewardVideoADListener.class));
        destroyOnceCached(cached, cached::loadAD, cached::destroy);

        assertNull(ShadowDialog.getLatestDialog());
        // Neither ad showed a dialog or reached any listener event.
        assertTrue(events.isEmpty());
    }
}
