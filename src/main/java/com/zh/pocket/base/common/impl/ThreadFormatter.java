/*
 * Formats a thread as "Thread:" followed by its name, for example "Thread:main".
 */
package com.zh.pocket.base.common.impl;

import com.zh.pocket.base.common.interfaces.ObjectFormatter;

/**
 * 线程信息格式化
 */
public class ThreadFormatter implements ObjectFormatter<Thread> {
    @Override
    public String format(Thread data) {
        return "Thread:" + data.getName();
    }
}
