/*
 * Static entry points that store the app's channel and id in LEConfig, set up logging, and install
 * an image loader with default placeholder images.
 */
package com.zh.pocket.base;

import android.text.TextUtils;

import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.imageloader.ImageLoader;
import com.zh.pocket.base.imageloader.ImageLoaderConfig;
import com.zh.pocket.base.imageloader.ImageLoaderHelper;
import com.zh.pocket.base.log.ConsolePrinter;
import com.zh.pocket.base.log.LogConfig;
import com.zh.pocket.base.log.LogManager;

public class LESdk {

    public static void initSDK(String channel, String appId) {
        // A null or empty appId throws before any config changes; channel is stored as given, null
        // included.
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("appId is empty");
        }
        LEConfig.sChannel = channel;
        LEConfig.sAppId = appId;
        // Logging gets a single console printer and uses Gson for JSON.
        LogManager.init(new LogConfig.Builder()
                .addPrinters(new ConsolePrinter())
                .setJsonParser(new GsonParser())
                .build());
    }


    /**
     * 设置LEADSdk的图片加载器
     *
     * @param imageLoader 图片加载器
     */
    public static void setImageLoader(ImageLoader imageLoader) {
        // Wraps the caller's loader in a config that sets the no-Wi-Fi flag and uses le_def_img as
        // both the placeholder and the error image.
        ImageLoaderHelper.init(new ImageLoaderConfig.Builder()
                .setNoWifiEnable(true)
                .setPlacePicRes(R.drawable.le_def_img)
                .setErrorPicRes(R.drawable.le_def_img)
                .setImageLoader(imageLoader)
                .build());
    }
}
