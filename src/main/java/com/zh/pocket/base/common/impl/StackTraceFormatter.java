/*
 * Renders stack frames one per line after a "stackTrace:" header: frames a and b give
 * "stackTrace:\na\nb", and an empty array gives an empty string with no header.
 */
package com.zh.pocket.base.common.impl;

import com.zh.pocket.base.common.interfaces.ObjectFormatter;

/**
 * 堆栈信息格式化，每层一行
 */
public class StackTraceFormatter implements ObjectFormatter<StackTraceElement[]> {
    @Override
    public String format(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stackTrace.length; i++) {
            sb.append(i == 0 ? "stackTrace:\n" : "\n").append(stackTrace[i]);
        }
        return sb.toString();
    }
}
