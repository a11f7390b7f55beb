/*
 * Static entry point for loading images into ImageView instances. A lazily created singleton holds
 * one ImageLoaderConfig set by init, and every display overload ends in the six-argument display,
 * which hands the work to the config's ImageLoader. Shorter overloads fill the missing placeholder
 * or error drawable from the config and use a size multiplier of 1. init must run before any
 * display call.
 */
package com.zh.pocket.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载工具助手类(门面模式)，使用ImageLoaderConfig对ImageLoader进行配置
 */
public class ImageLoaderHelper {
    /**
     * 针对ImageLoaderHelper的配置
     */
    private ImageLoaderConfig mImageLoaderConfig;
    /**
     * ImageLoaderHelper 的实例
     */
    private static ImageLoaderHelper sInstance;

    public static void display(Context context, ImageView intoView, Object obj) {
        display(context, intoView, obj, getInstance().mImageLoaderConfig.getPlacePicRes()
                , getInstance().mImageLoaderConfig.getErrorPicRes(), 1);
    }

    public static void display(Context context, ImageView intoView, Object obj, float sizeMultiplier) {
        display(context, intoView, obj, getInstance().mImageLoaderConfig.getPlacePicRes()
                , getInstance().mImageLoaderConfig.getErrorPicRes(), sizeMultiplier);
    }

    public static void display(Context context, ImageView intoView, Object obj, int placePicRes, int errorPicRes) {
        display(context, intoView, obj, placePicRes, errorPicRes, 1);
    }

    /**
     * 真正的设置图片的方法
     */
    public static void display(Context context, ImageView intoView, Object obj, int placePicRes, int errorPicRes, float sizeMultiplier) {
        ImageLoaderConfig loaderHelperConfig = getInstance().mImageLoaderConfig;
        // Reached when init was never called, or was called with null.
        if (loaderHelperConfig == null) {
            throw new IllegalStateException("Please call init() initialization");
        }

        //未开启加载时不显示
        if (!loaderHelperConfig.isNoWifiEnable()) return;

        // Without a loader the call returns silently and leaves the view as it was; the same
        // happens when the config's loading switch is off.
        if (loaderHelperConfig.getImageLoader() == null) return;

        loaderHelperConfig.getImageLoader().display(context, intoView, obj, placePicRes, errorPicRes, sizeMultiplier);
    }

    public static void displayWithError(Context context, ImageView intoView, Object obj, int errorPicRes) {
        display(context, intoView, obj, getInstance().mImageLoaderConfig.getPlacePicRes(), errorPicRes);
    }

    public static void displayWithPlace(Context context, ImageView intoView, Object obj, int placePicRes) {
        display(context, intoView, obj, placePicRes, getInstance().mImageLoaderConfig.getErrorPicRes());
    }

    public static ImageLoaderHelper getInstance() {
        // Checks twice, outside and inside the class lock, so only the first caller that finds no
        // instance creates one.
        if (sInstance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化设置图片加载工具的配置
     *
     * @param imageLoaderConfig
     */
    public static void init(ImageLoaderConfig imageLoaderConfig) {
        // Replaces any earlier config; later display calls read whichever config was set last.
        getInstance().mImageLoaderConfig = imageLoaderConfig;
    }

}
