/*
 * Turns a value of type T into log text; the thread and stack trace formatters implement it.
 */
package com.zh.pocket.base.common.interfaces;

/**
 * 把对象格式化为日志文本
 */
public interface ObjectFormatter<T> {
    String format(T data);
}
