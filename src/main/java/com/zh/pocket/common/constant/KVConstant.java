package com.zh.pocket.common.constant;

/**
 * 共用的常量
 */
public class KVConstant {

    /**
     * 广告视频播放异常状态码
     */
    public final static int AD_BAI_DU_ERROR_CODE = 9000;


    /**
     * 广告配置信息
     */
    public final static String AD_CONFIG = "ad_config";

}
