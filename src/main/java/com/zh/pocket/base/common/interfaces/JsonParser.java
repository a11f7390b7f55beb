/*
 * Turns an object into JSON text; GsonParser implements it.
 */
package com.zh.pocket.base.common.interfaces;

/**
 * 把对象转换为JSON文本
 */
public interface JsonParser {
    String toJson(Object src);
}
