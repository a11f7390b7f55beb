/*
 * Logs a message at error level through Logger, which leaves this class's frame out of stack
 * traces.
 */
package com.zh.pocket.base.utils;

import com.zh.pocket.base.log.Logger;

/**
 * 错误日志输出
 */
public class LoggerUtil {

    public static void e(String message) {
        Logger.e(message);
    }
}
