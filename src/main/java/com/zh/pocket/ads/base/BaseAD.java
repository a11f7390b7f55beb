/*
 * Base class for ad formats that talk to the ad server. getADConfig fetches and caches the app's
 * ad config and starts the SDK. getADInfo asks for one slot's platform source and request token.
 * clickAD, adExposure and adErrorReport send events tied to mRequestToken. Subclasses receive
 * getADInfo's outcome through onADInfoSuccess or onADInfoFail, and they must set mRequestToken
 * themselves; the event calls send whatever it holds, null until then. mSource is both sent with
 * getADInfo and updated by it.
 */
package com.zh.pocket.ads.base;

import android.text.TextUtils;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * 广告抽象类，供各广告类型继续扩展
 */
public abstract class BaseAD {

    /**
     * 请求返回的token
     */
    public String mRequestToken;

    /**
     * 广告平台来源，默认值 -1
     */
    public int mSource = -1;

    /**
     * 是否已经重新请求过
     */
    public boolean ReRequest = false;

    /**
     * ad 服务类型
     */
    public String getServiceType() {
        // Subclasses pass this to LEADConfig lookups and to platform ads; GameFullscreenVideoAD
        // overrides it with "game".
        return "ad";
    }

    /**
     * 请求失败的回调，由各项子类实现各自的逻辑
     */
    public abstract void onADInfoFail();

    /**
     * 请求成功的回调，由各项子类实现各自的逻辑
     */
    public abstract void onADInfoSuccess(ADInfoBean adInfoBean);

    /**
     * 获取广告配置
     */
    public void getADConfig(GetADConfigListener listener) {
        // On success the config is cached as JSON under AD_CONFIG and stored in
        // LEADConfig.sAdConfig before LEADSdk.intSDK runs. The listener is told last. The listener
        // must not be null, since both paths call it.
        ApiFactory.create(ADApi.class)
                .getADConfig(LEConfig.sAppId)
                .enqueue(new YaCallback<ADConfigBean>() {

                    @Override
                    public void onFailed(Throwable e) {
                        // On a failed call nothing is cached, sAdConfig is untouched and intSDK
                        // does not run.
                        listener.onFail();
                    }

                    @Override
                    public void onSuccess(YaResponse<ADConfigBean> response) {
                        // A success flag with null data counts as failure, so this path never
                        // stores a null config.
                        if (response.isSuccess() && response.getData() != null) {
                            SharedPreferencesHelper.putObject(KVConstant.AD_CONFIG, new GsonParser().toJson(response.getData()));
                            LEADConfig.sAdConfig = response.getData();
                            LEADSdk.intSDK(AppGlobals.getApplication());
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 获取广告位的配置信息
     *
     * @param id 广告位ID
     */
    public void getADInfo(String id) {
        // A null or empty id stops here with only a log line: neither onADInfoSuccess nor
        // onADInfoFail runs, so a subclass's listener hears nothing.
        if (TextUtils.isEmpty(id)) {
            LoggerUtil.e("获取广告位配置失败");
            return;
        }

        // The current mSource goes out with the request: -1 until a response sets it, otherwise
        // the source from the last successful ad info.
        ApiFactory.create(ADApi.class)
                .getADInfo(id, LEConfig.sChannel, mSource)
                .enqueue(new YaCallback<ADInfoBean>() {
                    @Override
                    public void onFailed(Throwable e) {
                        // A network failure is logged and then handled exactly like an
                        // unsuccessful response below.
                        onRequestFailed("获取广告信息失败：" + e.getMessage());
                        onADInfoFail();
                    }

                    @Override
                    public void onSuccess(YaResponse<ADInfoBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The returned source is kept so the next request sends it back; the
                            // subclass also gets it inside the bean.
                            mSource = response.getData().getSource();
                            onADInfoSuccess(response.getData());
                        } else {
                            // An unsuccessful flag or null data goes down the same failure path as
                            // a network error.
                            onRequestFailed("获取广告信息失败：" + response.getMessage());
                            onADInfoFail();
                        }
                    }
                });
    }

    /**
     * 记录请求失败信息
     */
    private void onRequestFailed(String message) {
        // Single logging point shared by the request and event methods; it only logs and never
        // rethrows.
        LoggerUtil.e(message);
    }

    /**
     * 上报广告点击
     */
    public void clickAD() {
        // The click is tied to the ad by mRequestToken; a failure is only logged and the call is
        // not retried.
        ApiFactory.create(ADApi.class)
                .clickAD(mRequestToken)
                .enqueue(new YaCallback<NullType>() {
                    @Override
                    public void onFailed(Throwable e) {
                        onRequestFailed("点击广告失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (!response.isSuccess()) {
                            onRequestFailed("加载广告失败：" + response.getMessage());
                        }
                    }
                });
    }

    /**
     * 广告曝光
     */
    public void adExposure() {
        // The exposure is sent with mRequestToken; success is logged at info level, failures at
        // error level, with no retry.
        ApiFactory.create(ADApi.class)
                .adExposure(mRequestToken)
                .enqueue(new YaCallback<NullType>() {

                    @Override
                    public void onFailed(Throwable e) {
                        onRequestFailed("广告曝光失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (response.isSuccess()) {
                            Logger.i("广告曝光成功");
                        } else {
                            onRequestFailed("广告曝光失败：" + response.getMessage());
                        }
                    }
                });
    }

    /**
     * 广告获取错误上报
     */
    public void adErrorReport(boolean isFlushed, int code, String msg) {
        // No callback is passed, so this method never sees the result. FullscreenVideoAD passes
        // ReRequest as isFlushed, marking whether the error came from the retried load.
        ApiFactory.create(ADApi.class)
                .adErrorReport(mRequestToken, isFlushed, code, msg)
                .enqueue(null);
    }
}
