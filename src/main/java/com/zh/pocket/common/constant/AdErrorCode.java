/*
 * Fixed set of SDK error codes. Each constant pairs an integer code with a user-facing message,
 * and toLEError turns that pair into an LEError for callers that report failures.
 */
package com.zh.pocket.common.constant;

import com.zh.pocket.base.bean.LEError;

/**
 * @FileName: com.zh.pocket.common.constant.AdErrorCode
 */
public enum AdErrorCode {

    /**
     * 请求广告配置信息失败
     * {@link AdErrorCode#REQUEST_AD_CONFIG_ERR}
     */
    REQUEST_AD_CONFIG_ERR(4001, "远程获取配置失败"),

    /**
     * 广告id为空
     * {@link AdErrorCode#AD_ID_NULL}
     */
    AD_ID_NULL(4002, "广告位id为空"),

    /**
     * 参数为空
     * {@link AdErrorCode#PARAM_NULL}
     */
    PARAM_NULL(4003, "参数不能为空"),

    /**
     * {@link AdErrorCode#REQUEST_AD_TIMEOUT}
     * 请求广告超时
     */
    REQUEST_AD_TIMEOUT(4004, "请求广告超时"),

    /**
     * {@link AdErrorCode#AD_VIDEO_PLAY_ERROR}
     * 广告视频播放错误
     */
    AD_VIDEO_PLAY_ERROR(4005, "视频广告播放错误"),

    /**
     * {@link AdErrorCode#REQUEST_AD_FAIL}
     * 获取广告失败
     */
    REQUEST_AD_FAIL(4006, "获取广告失败"),


    /**
     * Unlike the 4001 to 4006 codes above, this code comes from KVConstant, so changing that
     * constant changes this code too.
     */
    VIDEO_READ_FAIL(KVConstant.AD_BAI_DU_ERROR_CODE, "视频读取失败"),
    ;

    private int code;
    private String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds a new LEError from this constant's code and message on each call.
     */
    public LEError toLEError() {
        return new LEError(code, message);
    }
}
