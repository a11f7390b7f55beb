/*
 * Tests of the SDK's shared services rather than any one ad type. They cover starting with a
 * channel and app id, the image loader hook with its default images, and the logger's line
 * splitting, level and enable switches. They also cover the stored ad config lookups and the
 * Retrofit factory's base URL check. The config test takes one app's entry from the ad server data
 * resource and stores it in shared preferences, so every lookup runs against known placement and
 * source ids.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.impl.RetrofitCallFactory;
import com.zh.pocket.base.imageloader.ImageLoadDispose;
import com.zh.pocket.base.imageloader.ImageLoader;
import com.zh.pocket.base.imageloader.ImageLoaderHelper;
import com.zh.pocket.base.log.ConsolePrinter;
import com.zh.pocket.base.log.LogConfig;
import com.zh.pocket.base.log.LogManager;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.common.def.NativeADTypeDef;
import com.zh.pocket.http.bean.response.ADConfigBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The base jobs: start, image loading, logging and config lookup.
 */
public class BaseJobsTest extends AdTestSupport {

    @Test
    public void initSDKStoresChannelAndAppIdAndRefusesAnEmptyAppId() {
        LESdk.initSDK("channel-a", FIRST_APP);
        assertEquals("channel-a", LEConfig.sChannel);
        assertEquals(FIRST_APP, LEConfig.sAppId);

        // The empty app id is tried after a valid start, and it is refused with this exact
        // exception type and message.
        NullPointerException empty = assertThrows(NullPointerException.class, () -> LESdk.initSDK("channel-a", ""));
        assertEquals("appId is empty", empty.getMessage());
    }

    @Test
    public void displayReachesTheAppsLoaderWithTheDefaultImage() {
        ImageView view = new ImageView(activity);
        // One-element holder so the lambda can record its last call's arguments: view, source,
        // placeholder, error image and size multiplier, in that order.
        Object[][] seen = new Object[1][];
        ImageLoader loader = (context, intoView, obj, placePicRes, errorPicRes, sizeMultiplier) ->
                seen[0] = new Object[]{intoView, obj, placePicRes, errorPicRes, sizeMultiplier};

        // With no loader set, display must throw IllegalStateException rather than silently do
        // nothing.
        ImageLoaderHelper.init(null);
        assertThrows(IllegalStateException.class, () -> ImageLoaderHelper.display(activity, view, "u", 0, 0, 1));

        // The shortest display overload is expected to fill in le_def_img as both placeholder and
        // error image, with a size multiplier of 1.
        LESdk.setImageLoader(loader);
        ImageLoaderHelper.display(activity, view, "https://example.invalid/a.png");
        assertSame(view, seen[0][0]);
        assertEquals("https://example.invalid/a.png", seen[0][1]);
        assertEquals(R.drawable.le_def_img, seen[0][2]);
        assertEquals(R.drawable.le_def_img, seen[0][3]);
        assertEquals(1f, seen[0][4]);

        // Clearing seen proves the next call really reaches the loader set through
        // ImageLoadDispose. The float overload passes its multiplier through and keeps the default
        // image.
        seen[0] = null;
        ImageLoadDispose.setImageLoader(loader);
        ImageLoaderHelper.display(activity, view, "b", 2f);
        assertEquals(R.drawable.le_def_img, seen[0][2]);
        assertEquals(2f, seen[0][4]);
    }

    @Test
    public void loggerPrintsTheWholeMessageThroughConsolePrinter() {
        // With thread info off and stack depth 0, only message text is printed. The 38-character
        // message at a maximum of 8 splits into four lines of 8 and one of 6.
        LogManager.init(new LogConfig.Builder().addPrinters(new ConsolePrinter()).setGlobalTag("T")
                .setMaxLength(8).setIncludeThread(false).setStackTraceDepth(0).build());
        String message = "a message longer than eight characters";
        Logger.i(message);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        // Printed in lines of at most 8 characters that together make the whole message.
        assertEquals(5, logs.size());
        StringBuilder printed = new StringBuilder();
        for (ShadowLog.LogItem log : logs) {
            assertEquals(Log.INFO, log.type);
            assertTrue(log.msg, log.msg.length() <= 8);
            printed.append(log.msg);
        }
        assertEquals(message, printed.toString());

        // At WARN level the Logger.i call is dropped, so only the error adds a line and the count
        // goes from 5 to 6. That line holds the thread, this test class and the array as JSON from
        // GsonParser.
        LogManager.init(new LogConfig.Builder().addPrinters(new ConsolePrinter()).setGlobalTag("T")
                .setJsonParser(new GsonParser()).setLevel(Log.WARN).build());
        Logger.i("below the level");
        Logger.e(new int[]{1, 2});
        logs = ShadowLog.getLogsForTag("T");
        assertEquals(6, logs.size());
        assertTrue(logs.get(5).msg, logs.get(5).msg.startsWith("Thread:"));
        assertTrue(logs.get(5).msg, logs.get(5).msg.contains(getClass().getName()));
        assertTrue(logs.get(5).msg, logs.get(5).msg.endsWith("\n[1,2]"));

        // A disabled logger prints nothing, so the count stays at 6.
        LogManager.init(new LogConfig.Builder().addPrinters(new ConsolePrinter()).setGlobalTag("T")
                .setEnable(false).build());
        Logger.e("disabled");
        assertEquals(6, ShadowLog.getLogsForTag("T").size());
    }

    @Test
    public void configLookupAnswersFromTheStoredConfig() throws Exception {
        LESdk.initSDK("test-channel", FIRST_APP);
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(
                getClass().getResourceAsStream("/adserver/ad-server-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        // The stored config is the FIRST_APP entry under apps in the resource.
        ADConfigBean config = new Gson().fromJson(data.getAsJsonObject("apps").get(FIRST_APP), ADConfigBean.class);
        // Stored the way BaseAD stores it; sAdConfig null makes the lookup reload it.
        SharedPreferencesHelper.putObject(KVConstant.AD_CONFIG, new GsonParser().toJson(config));
        LEADConfig.sAdConfig = null;

        // Expected answers for that entry: placement ids by service type, source ids by number,
        // one app id per ad network and a launch interval of 30. A missing placement, such as
        // WRITE native or a game interstitial, gives null.
        assertEquals("le-10001-1-ad", LEADConfig.getSplashADId("ad"));
        assertEquals("le-10001-5-game", LEADConfig.getBannerADId("game"));
        assertEquals("le-10001-4-10-ad", LEADConfig.getNativeADId(NativeADTypeDef.LEFT_IMAGE, "ad"));
        assertNull(LEADConfig.getNativeADId(NativeADTypeDef.WRITE, "ad"));
        assertEquals("gdt-10001-3-ad", LEADConfig.getRewardVideoADSourceId(1, "ad"));
        assertEquals("gdt-10001-7-ad", LEADConfig.getExpressRewardVideoADSourceId(1, "ad"));
        assertEquals("tt-10001-4-14-game", LEADConfig.getNativeADSourceId(2, NativeADTypeDef.HORIZONTAL_IMAGE, "game"));
        assertNull(LEADConfig.getInterstitialADSourceId(1, "game"));
        assertEquals("gdt-10001", LEADConfig.getGDTAppId());
        assertEquals("tt-10001", LEADConfig.getByteAppId());
        assertNull(LEADConfig.getBaiDuAppId());
        assertEquals(30, LEADConfig.getLaunchIntervalTime());

        // A config with sources but no adsense list has no placement ids.
        config.setAdsense_list(null);
        // Assigning sAdConfig directly bypasses the stored copy, so the lookups below see the
        // changed config.
        LEADConfig.sAdConfig = config;
        assertNull(LEADConfig.getSplashADId("ad"));
        assertNull(LEADConfig.getNativeADId(NativeADTypeDef.LEFT_IMAGE, "ad"));
    }

    @Test
    public void retrofitCallFactoryRefusesABaseUrlWithoutTrailingSlash() {
        // The refused call and the accepted call differ only in the base URL's trailing slash.
        assertThrows(IllegalArgumentException.class, () -> new RetrofitCallFactory("http://127.0.0.1:9/api"));
        new RetrofitCallFactory("http://127.0.0.1:9/api/");
    }
}
