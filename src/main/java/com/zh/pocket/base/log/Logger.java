/*
 * Builds one log message per call and sends it to every configured printer. It returns early when
 * logging is off or the priority is below the configured level, otherwise optionally prefixes a
 * thread line and the caller's stack frames, then joins the contents with semicolons. Strings go
 * in as they are; other values become JSON when a parser is set. The configuration is read from
 * LogManager afresh on every call.
 */
package com.zh.pocket.base.log;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志输出入口，按LogManager的配置格式化后交给各个LogPrinter
 */
public class Logger {

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object... contents) {
        LogConfig config = LogManager.getInstance().getConfig();
        // Priorities follow android.util.Log, where INFO is 4 and ERROR is 6; with the level at
        // ERROR an i call returns here.
        if (!config.isEnable() || priority < config.getLevel()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (config.isIncludeThread() && config.getThreadFormatter() != null) {
            sb.append(config.getThreadFormatter().format(Thread.currentThread())).append('\n');
        }
        if (config.getStackTraceDepth() > 0 && config.getStackTraceFormatter() != null) {
            sb.append(config.getStackTraceFormatter().format(callerStack(config.getStackTraceDepth()))).append('\n');
        }
        sb.append(parseBody(contents, config));
        for (LogPrinter printer : config.getPrinters()) {
            printer.print(priority, config.getGlobalTag(), sb.toString());
        }
    }

    /**
     * 调用方的堆栈，跳过日志框架自身的调用
     */
    private static StackTraceElement[] callerStack(int depth) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        int start = 0;
        // Frames of Logger and of any class ending in .LoggerUtil are skipped from the top, so
        // with depth 2 a call through LoggerUtil.e yields the two frames starting at its caller;
        // if every frame is skipped the result is empty.
        while (start < stackTrace.length && isLogFrame(stackTrace[start].getClassName())) {
            start++;
        }
        return Arrays.copyOfRange(stackTrace, start, Math.min(stackTrace.length, start + depth));
    }

    private static boolean isLogFrame(String className) {
        return className.equals(Logger.class.getName()) || className.endsWith(".LoggerUtil");
    }

    private static String parseBody(Object[] contents, LogConfig config) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // With no JSON parser every value is appended by toString; i("a", "b") logs "a;b".
            if (content instanceof String || config.getJsonParser() == null) {
                sb.append(content);
            } else {
                sb.append(config.getJsonParser().toJson(content));
            }
        }
        return sb.toString();
    }
}
