/*
 * Returns a weak reference's referent, or null when the reference itself is null or already
 * cleared.
 */
package com.zh.pocket.utils;

import java.lang.ref.WeakReference;

/**
 * 弱引用取值
 */
public class ReferenceUtil {

    public static <T> T getReference(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
