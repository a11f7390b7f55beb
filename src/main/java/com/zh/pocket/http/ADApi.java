package com.zh.pocket.http;

import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.annotation.Filed;
import com.zh.pocket.base.http.restful.annotation.POST;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * @FileName: com.zh.pocket.http.ADApi
 */
public interface ADApi {

    /**
     * 获取广告配置信息
     *
     * @param app_id 程序ID
     */
    @POST("ad/config")
    YaCall<ADConfigBean> getADConfig(@Filed("app_id") String app_id);

    /**
     * 广告信息
     *
     * @param adsense_id 广告位ID
     * @param channel    渠道ID
     * @param source     广告来源
     */
    @POST("ad/info")
    YaCall<ADInfoBean> getADInfo(@Filed("adsense_id") String adsense_id, @Filed("channel") String channel, @Filed("source") int source);

    /**
     * 曝光打点
     *
     * @param request_token 请求token
     */
    @POST("ad/exposure")
    YaCall<NullType> adExposure(@Filed("request_token") String request_token);

    /**
     * 广告点击
     *
     * @param request_token 请求token
     */
    @POST("ad/click")
    YaCall<NullType> clickAD(@Filed("request_token") String request_token);

    /**
     * 广告错误上报
     *
     * @param request_token 请求token
     * @param re_request    是否重新请求
     * @param code          错误状态码
     * @param message       错误信息
     */
    @POST("ad/error_report")
    YaCall<NullType> adErrorReport(@Filed("request_token") String request_token, @Filed("re_request") boolean re_request, @Filed("code") int code, @Filed("message") String message);

    /**
     * 全屏视频播放完成
     *
     * @param request_token 请求token
     */
    @POST("ad/full_screen_video_play_complete")
    YaCall<NullType> fullScreenVideoPlayComplete(@Filed("request_token") String request_token);

    /**
     * 激励视频播放完成
     *
     * @param request_token 请求token
     */
    @POST("ad/reward_video_play_complete")
    YaCall<NullType> rewardVideoPlayComplete(@Filed("request_token") String request_token);
}
