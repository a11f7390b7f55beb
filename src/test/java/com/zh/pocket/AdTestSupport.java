package com.zh.pocket;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.common.constant.LEADConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * What every ad test shares: the ad server stand-in on a loopback port, an app started through
 * LESdk, an activity with a container, listeners that record their calls, and waiting on the main
 * looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {
    /**
     * App ids known to the server; tests pick one to get that app's config.
     */
    public static final String FIRST_APP = "10001";
    public static final String SECOND_APP = "10002";
    public static final String THIRD_APP = "10003";

    protected AdServer server;
    protected Activity activity;
    protected FrameLayout container;
    /** The listener calls, by method name, in order. */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Only the latest arguments per method name are kept, so a later call overwrites an earlier
     * one. Both collections are concurrent, so listener threads can fill them while the test
     * thread reads.
     */
    protected final Map<String, Object[]> lastArgs = new ConcurrentHashMap<>();

    @Before
    public void startApp() throws Exception {
        server = AdServer.start();
        // Each test gets a new server, and ApiFactory rebuilds its call factory whenever this URL
        // differs from the last one.
        LEConfig.sBaseUrl = server.baseUrl();
        // Clearing the in-memory config makes each test fetch its own instead of reusing one left
        // by an earlier test.
        LEADConfig.sAdConfig = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the library for an app and fetches its config, as a first splash would. */
    protected void startWithConfig(String appId) {
        LESdk.initSDK("test-channel", appId);
        // A one-element array, because the anonymous listener cannot assign to a local variable.
        boolean[] done = {false};
        // getADConfig is called directly, so the config is fetched without showing a splash.
        new SplashAD(activity).getADConfig(new com.zh.pocket.ads.base.GetADConfigListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail() {
                fail("no config for " + appId);
            }
        });
        waitFor(() -> done[0]);
    }

    /** A listener of the given interface that records each call in events. */
    protected <T> T record(Class<T> listenerType) {
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    // Proxies send equals, hashCode and toString here too; they get identity
                    // answers and are not recorded as listener calls.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : listenerType.getName();
                    }
                    // args is null for a method with no arguments; an empty array is stored
                    // instead, because ConcurrentHashMap rejects null values.
                    lastArgs.put(method.getName(), args == null ? new Object[0] : args);
                    events.add(method.getName());
                    return null;
                }));
    }

    /** Runs the main looper until the condition holds, waiting for network and background threads. */
    protected void waitFor(BooleanSupplier condition) {
        // The wait is bounded by 10 s of wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // idle() runs only tasks that are already due and does not move the looper clock, so
            // delayed tasks stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives OkHttp and pool threads time to post their results to the
                // looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On failure, the message lists every listener call and server request so far.
        fail("timed out; listener calls: " + events + ", server received: " + server.received());
    }

    protected void waitForEvent(String name) {
        waitFor(() -> events.contains(name));
    }

    /**
     * Loads a ByteDance video and destroys it in the 50 ms between its caching and its show: the
     * looper pass that sets the request token also loads and caches it.
     */
    protected void destroyOnceCached(BaseAD ad, Runnable load, Runnable destroy) throws InterruptedException {
        load.run();
        waitFor(() -> ad.mRequestToken != null);
        destroy.run();
        // The 200 ms of real time lets background work after the destroy post its results before
        // the looper runs them.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run. */
    protected void advance(long millis) {
        // Unlike waitFor, this moves the clock so tasks delayed up to millis run, but it gives
        // other threads no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The placeholder shown in the latest dialog. */
    protected static View dialogAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        // The ad is the first child of the content view; an empty content view gives null.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A placeholder's colour, which tells the platforms apart. */
    protected static int color(View placeholder) {
        // This expects a plain colour background; any other drawable throws ClassCastException.
        return ((ColorDrawable) placeholder.getBackground()).getColor();
    }

    /** The request tokens of the requests the server received for a path. */
    protected List<String> tokens(String path) {
        // One token per request, in the order the server received them; a request without the
        // field adds null.
        List<String> tokens = new CopyOnWriteArrayList<>();
        for (AdServer.Request request : server.received(path)) {
            tokens.add(request.fields.get("request_token"));
        }
        return tokens;
    }
}
