/*
 * Process-wide holder of one LogConfig. init creates a new instance and replaces any earlier one,
 * and getInstance throws IllegalStateException until init has run, so printers that read the
 * config need init first.
 */
package com.zh.pocket.base.log;

import androidx.annotation.NonNull;

/**
 * 通过此类进行日志信息输出地配置
 */
@SuppressWarnings("unused")
public class LogManager {

    private static LogManager sInstance;

    private LogConfig mLogConfig;

    private LogManager(LogConfig config) {
        mLogConfig = config;
    }

    public static LogManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LogManager未初始化，请调用LogManager.init()进行初始化");
        }
        return sInstance;
    }

    public static void init(@NonNull LogConfig config) {
        sInstance = new LogManager(config);
    }

    public LogConfig getConfig() {
        return mLogConfig;
    }

}
