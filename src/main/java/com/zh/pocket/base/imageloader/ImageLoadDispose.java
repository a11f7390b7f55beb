/*
 * Installs the given image loader as the global strategy, wrapped in a config with no-Wi-Fi
 * loading enabled and one default drawable as both placeholder and error image.
 */
package com.zh.pocket.base.imageloader;

import com.zh.pocket.base.R;

/**
 * 图片加载管理类
 */
public class ImageLoadDispose {
    /**
     * 设置自定义图片加载器
     *
     * @param imageLoader 指定图片加载器
     */
    public static void setImageLoader(ImageLoader imageLoader) {
        ImageLoaderHelper.init(new ImageLoaderConfig.Builder()
                .setNoWifiEnable(true)//非wifi不加载原图
                .setPlacePicRes(R.drawable.le_def_img)//占位图
                .setErrorPicRes(R.drawable.le_def_img)//错误图
                .setImageLoader(imageLoader) //策略模式
                .build());
    }

}
