package d;

import java.util.concurrent.Executor;

/**
 * Stand-in: a call adapter whose callbacks run on the given executor; Retrofit wires it as its
 * callback executor.
 */
public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
