package com.zh.pocket.common.def;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @FileName: com.zh.pocket.common.def.NativeADTypeDef
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
public @interface NativeADTypeDef {

    /**
     * These values reach native_ad_type comparisons in LEADConfig; -1 is reserved there for
     * non-native lookups, so it must not be used here.
     */
    int UP_IMAGE = 8;           // 上图片 下来文广告
    int BOTTLE_IMAGE = 9;           // 下图片 上来文广告
    int LEFT_IMAGE = 10;        // 左图片 右来文广告
    int RIGHT_IMAGE = 11;       // 右图片 左来文广告
    int DOUBLE_IMAGE = 12;      // 双图片广告
    int VERTICAL_IMAGE = 13;    // 竖图广告
    int HORIZONTAL_IMAGE = 14;  // 横图广告
    int THREE_IMAGE = 15;       // 三图广告
    int UP_WRITE = 16;          // 文字下面一张图片
    int BOTTLE_WRITE = 17;      // 图片下面跟随文字
    int WRITE = 18;             // 纯文字广告
}
