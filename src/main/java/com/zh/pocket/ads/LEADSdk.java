/*
 * Initialises each ad platform SDK whose classes are on the classpath: GDTAdSdk with LEADConfig's
 * GDT app id, TTAdSdk with a config built from its app id; an absent platform is skipped.
 */
package com.zh.pocket.ads;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.base.utils.ClassUtil;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * 按广告配置初始化已集成的广告平台SDK
 */
public class LEADSdk {

    public static void intSDK(Application application) {
        if (ClassUtil.integrateGdtAd()) {
            GDTAdSdk.init(application, LEADConfig.getGDTAppId());
        }
        if (ClassUtil.integrateByteAd()) {
            TTAdSdk.init(application, new TTAdConfig.Builder().appId(LEADConfig.getByteAppId()).build());
        }
    }
}
