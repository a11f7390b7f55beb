/*
 * Lazily created process-wide holder for one NativeADFactory, which NativeAD uses to build its
 * network ads.
 */
package com.zh.pocket.ads.nativ;

public class NativeADFactoryHelper {

    public static NativeADFactoryHelper instance;

    private final INativeADFactory mNativeADFactory;

    private NativeADFactoryHelper() {
        mNativeADFactory = new NativeADFactory();
    }

    public static NativeADFactoryHelper getInstance() {
        // The second null check inside the lock keeps two threads that both saw null from building
        // two instances.
        if (null == instance) {
            synchronized (NativeADFactoryHelper.class) {
                if (null == instance) {
                    instance = new NativeADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public INativeADFactory getNativeADFactory() {
        return mNativeADFactory;
    }

}
