/*
 * Tests against an AdServer the three exchanges the library has with it: fetching and caching an
 * app's config, requesting ad info for a placement, and sending exposure, click and error reports
 * that carry the request token. Each test starts the library through LESdk, then waits on the main
 * looper, using the AdTestSupport helpers, until the server or the listeners show the expected
 * result.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * The config, ad info and report round trips against the ad server stand-in.
 */
public class AdServerRoundTripTest extends AdTestSupport {

    @Test
    public void firstSplashFetchesCachesAndAppliesTheConfig() {
        LESdk.initSDK("test-channel", FIRST_APP);
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitFor(() -> !server.received("ad/info").isEmpty());

        // The config is checked in three places: the JSON cached under KVConstant.AD_CONFIG, the
        // parsed LEADConfig.sAdConfig, and the app ids handed to GDTAdSdk and TTAdSdk.
        ADConfigBean stored = SharedPreferencesHelper.getObject(KVConstant.AD_CONFIG, ADConfigBean.class);
        assertEquals("gdt-10001", stored.getSource_list().get(0).getApp_id());
        assertEquals(30, LEADConfig.sAdConfig.getLaunch_interval_time());
        assertEquals("gdt-10001", GDTAdSdk.getAppId());
        assertEquals("tt-10001", TTAdSdk.getConfig().getAppId());
        assertEquals(FIRST_APP, server.received("ad/config").get(0).fields.get("app_id"));
        // The info request carries the placement id, the channel given to initSDK, and source -1.
        Map<String, String> info = server.received("ad/info").get(0).fields;
        assertEquals("le-10001-1-ad", info.get("adsense_id"));
        assertEquals("test-channel", info.get("channel"));
        assertEquals("-1", info.get("source"));
    }

    @Test
    public void anUnknownAppOrADownServerFailsTheSplashWithConfigError() {
        // Three ways of getting no config, an unknown app id, a success reply without config, and
        // a stopped server, must each end in onFailed with REQUEST_AD_CONFIG_ERR.
        LESdk.initSDK("test-channel", "99999");
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitForEvent("onFailed");
        assertEquals(AdErrorCode.REQUEST_AD_CONFIG_ERR.getCode(), ((LEError) lastArgs.get("onFailed")[0]).getCode());

        // A success that carries no config fails the same way.
        events.clear();
        LESdk.initSDK("test-channel", "10004");
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitForEvent("onFailed");
        assertEquals(AdErrorCode.REQUEST_AD_CONFIG_ERR.getCode(), ((LEError) lastArgs.get("onFailed")[0]).getCode());

        events.clear();
        // With the server stopped the config request fails at the network level rather than with a
        // reply.
        server.stop();
        LESdk.initSDK("test-channel", FIRST_APP);
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        waitForEvent("onFailed");
        assertEquals(AdErrorCode.REQUEST_AD_CONFIG_ERR.getCode(), ((LEError) lastArgs.get("onFailed")[0]).getCode());
    }

    @Test
    public void reportsReachTheServerWithTheRequestToken() {
        startWithConfig(FIRST_APP);
        // A bare BaseAD subclass drives info and reports without any ad view; onADInfoSuccess
        // keeps the request token the later reports must send.
        BaseAD ad = new BaseAD() {
            @Override
            public void onADInfoFail() {
                events.add("onADInfoFail");
            }

            @Override
            public void onADInfoSuccess(ADInfoBean adInfoBean) {
                mRequestToken = adInfoBean.getRequest_token();
            }
        };
        ad.getADInfo(LEADConfig.getBannerADId("ad"));
        waitFor(() -> ad.mRequestToken != null);
        assertEquals(1, ad.mSource);

        ad.adExposure();
        ad.clickAD();
        ad.adErrorReport(true, 7, "render failed");
        // Five requests in all: config, info, exposure, click and error report.
        waitFor(() -> server.received().size() == 5);
        assertEquals(List.of(ad.mRequestToken), tokens("ad/exposure"));
        assertEquals(List.of(ad.mRequestToken), tokens("ad/click"));
        Map<String, String> error = server.received("ad/error_report").get(0).fields;
        // Map equality makes this exact: the error report sends these four fields and no others,
        // with the boolean and code as text.
        assertEquals(Map.of("request_token", ad.mRequestToken, "re_request", "true", "code", "7",
                "message", "render failed"), error);

        // An unknown placement id must make the info request fail and reach onADInfoFail.
        ad.getADInfo("no-such-placement");
        waitForEvent("onADInfoFail");
    }
}
