/*
 * Output target that receives one log message with its priority and tag.
 */
package com.zh.pocket.base.log;

import androidx.annotation.NonNull;

/**
 * Log打印
 */
@SuppressWarnings("unused")
public interface LogPrinter {

    void print(int priority, @NonNull String tag, @NonNull String msg);

}
