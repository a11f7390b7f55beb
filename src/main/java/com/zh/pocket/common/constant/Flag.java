package com.zh.pocket.common.constant;

/**
 * 标识
 */
public class Flag {

    /**
     * 切换App到前台
     */
    public static final String FLAG_ACTIVITY_TO_FRONT = "flag_activity_to_front";
}
