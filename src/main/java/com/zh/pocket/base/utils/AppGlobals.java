/*
 * Looks up the running Application by reflection on ActivityThread.currentApplication, turning any
 * lookup failure into an IllegalStateException.
 */
package com.zh.pocket.base.utils;

import android.app.Application;

/**
 * 获取当前运行的Application
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("currentApplication is not available", e);
        }
    }
}
