/*
 * Converts objects to and from JSON through one Gson instance shared by every GsonParser; fromJson
 * takes a Type, so parameterised targets keep their type arguments.
 */
package com.zh.pocket.base.common.impl;

import com.google.gson.Gson;
import com.zh.pocket.base.common.interfaces.JsonParser;

import java.lang.reflect.Type;

/**
 * 基于Gson的JSON解析
 */
public class GsonParser implements JsonParser {
    private static final Gson GSON = new Gson();

    @Override
    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
