/*
 * A single process-wide cached thread pool behind a singleton: execute hands each runnable to it,
 * reusing idle threads and creating new ones when none are free.
 */
package com.zh.pocket.base.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class ThreadExecutor {

    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
