package com.zh.pocket.base.common.config;

/**
 * SDK全局配置
 */
public class LEConfig {

    /**
     * 渠道ID，由LESdk.initSDK设置
     */
    public static String sChannel;

    /**
     * 程序ID，由LESdk.initSDK设置
     */
    public static String sAppId;

    /**
     * 广告服务地址，以"/"结尾；没有默认值，由接入方设置
     */
    public static String sBaseUrl;
}
