/*
 * Supplied by the host app to draw an image object into an ImageView, with placeholder and error
 * resources.
 */
package com.zh.pocket.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载器，由接入方实现
 */
public interface ImageLoader {
    void display(Context context, ImageView intoView, Object obj, int placePicRes, int errorPicRes, float sizeMultiplier);
}
