package d;

import java.util.concurrent.Executor;

/**
 * Stand-in: names Retrofit's call adapter that delivers callbacks on an executor. The real
 * Retrofit installs that adapter itself; the Retrofit stand-in hands it the same executor through
 * its callbackExecutor argument.
 */
public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
    }
}
