/*
 * Stores JSON strings under keys in the private "pocket_sdk" preferences file of the running
 * Application and reads them back parsed by Gson.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zh.pocket.base.common.impl.GsonParser;

/**
 * SharedPreferences存取，对象以JSON文本保存
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "pocket_sdk";

    private static SharedPreferences getPreferences() {
        return AppGlobals.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param json 已转换好的JSON文本，原样保存
     */
    public static void putObject(String key, String json) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        getPreferences().edit().putString(key, json).apply();
    }

    /**
     * @return 解析后的对象，没有保存时为null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        return new GsonParser().fromJson(json, clazz);
    }
}
