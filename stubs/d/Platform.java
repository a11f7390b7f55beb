package d;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the bundled REST library's platform: Java 8 default methods are supported and
 * callbacks run on Android's main looper.
 */
public final class Platform {
    public static final Platform INSTANCE = new Platform();

    public final boolean supportsDefaultMethods = true;

    public Executor callbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
