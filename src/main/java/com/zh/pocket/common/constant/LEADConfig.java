/*
 * Looks up ad-network app ids and ad slot ids in one cached ADConfigBean. The static sAdConfig is
 * read from shared preferences under KVConstant.AD_CONFIG when the class initializes. Each public
 * getter fixes an ADTypeDef constant and hands off to one of two private searches. getAdsenseId
 * searches the top-level adsense list and reloads the cache when it is missing. getSourceAdsenseId
 * searches the adsense list of one chosen source and uses the cache as it is. A native type of -1
 * means the match uses only ad type and service type; any other value also requires NATIVE_AD and
 * a matching native_ad_type. When nothing matches, the lookups return null.
 */
package com.zh.pocket.common.constant;

import android.text.TextUtils;

import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.def.ADTypeDef;
import com.zh.pocket.common.def.NativeADTypeDef;
import com.zh.pocket.http.bean.response.ADConfigBean;

import java.util.List;

/**
 * 广告配置信息
 * <p>
 * source:广告商标识：
 * 1：广点通(GDT)
 * 2：穿山甲(TT)
 * 3：百度(BD)
 */
public class LEADConfig {

    /**
     * Shared mutable cache read by every lookup. It stays null until a config has been stored, and
     * getAdsenseId replaces it with a fresh read whenever it is null or has no source list.
     */
    public static ADConfigBean sAdConfig = SharedPreferencesHelper.getObject(KVConstant.AD_CONFIG, ADConfigBean.class);


    /**
     * 获取百度AppId
     */
    public static String getBaiDuAppId() {
        // Source number 3, as listed in the class comment. The result is null when no cached
        // source has that number.
        return getADSourceAppId(3);
    }

    /**
     * 获取广点通AppId
     */
    public static String getGDTAppId() {
        return getADSourceAppId(1);
    }


    /**
     * 获取穿山甲的AppId
     */
    public static String getByteAppId() {
        return getADSourceAppId(2);
    }

    /**
     * 获取广告商的AppId
     *
     * @param type 广告商类型
     */
    private static String getADSourceAppId(int type) {
        // Reads the cache without reloading, so a missing config or source list yields null. The
        // first source whose number equals type wins, and later duplicates are ignored.
        if (sAdConfig != null && sAdConfig.getSource_list() != null) {
            List<ADConfigBean.SourceListBean> sourceList = sAdConfig.getSource_list();
            for (ADConfigBean.SourceListBean sourceListBean : sourceList) {
                if (type == sourceListBean.getSource()) {
                    return sourceListBean.getApp_id();
                }
            }
        }
        return null;
    }

    /**
     * 获取开屏广告广告位id
     */
    public static String getSplashADId(String request_reference) {
        return getAdsenseId(ADTypeDef.SPLASH_AD, request_reference);
    }

    /**
     * 全屏视频广告广告位id
     */
    public static String getFullScreenVideoADId(String request_reference) {
        return getAdsenseId(ADTypeDef.FULL_SCREEN_VIDEO_AD, request_reference);
    }

    /**
     * 获取插屏广告位id
     */
    public static String getInterstitialADId(String request_reference) {
        return getAdsenseId(ADTypeDef.INTERSTITIAL_AD, request_reference);
    }

    /**
     * 获取模板渲染激励视频广告位id
     */
    public static String getExpressRewardVideoADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.EXPRESS_REWARD_VIDEO_AD, request_reference);
    }

    /**
     * 获取激励广告广告位id
     */
    public static String getRewardVideoADId(String request_reference) {
        return getAdsenseId(ADTypeDef.REWARD_VIDEO_AD, request_reference);
    }

    /**
     * 获取原生广告广告位id
     */
    public static String getNativeADId(@NativeADTypeDef int type, String request_reference) {
        // Passes the native type through, so only entries with type NATIVE_AD, the same
        // native_ad_type and the same service type can match.
        return getAdsenseId(ADTypeDef.NATIVE_AD, type, request_reference);
    }

    /**
     * 获取Banner广告广告位id
     */
    public static String getBannerADId(String request_reference) {
        return getAdsenseId(ADTypeDef.BANNER_AD, request_reference);
    }

    /**
     * 获取广告位id
     *
     * @param adType            广告位类型
     * @param nativeAdType      原生广告类型
     * @param request_reference 广告位位置
     */
    private static String getAdsenseId(int adType, @NativeADTypeDef int nativeAdType, String request_reference) {
        // Retries the stored copy once before giving up, which picks up a config saved after class
        // initialization. sAdConfig is overwritten even when the reloaded value is also null.
        if (sAdConfig == null || sAdConfig.getSource_list() == null) {
            sAdConfig = SharedPreferencesHelper.getObject(KVConstant.AD_CONFIG, ADConfigBean.class);
            if (sAdConfig == null || sAdConfig.getSource_list() == null) {
                return null;
            }
        }
        // A config may hold a source list without an adsense list.
        List<ADConfigBean.AdsenseListBean> adsense_list = sAdConfig.getAdsense_list();
        if (adsense_list == null) {
            return null;
        }
        for (ADConfigBean.AdsenseListBean listBean : adsense_list) {
            // Example: adType 1, nativeAdType -1 and reference "home" return the id of the first
            // entry with type 1 and service_type "home", whatever its native_ad_type.
            // TextUtils.equals treats two nulls as equal, so a null reference matches entries that
            // have no service type.
            if (nativeAdType == -1 && adType == listBean.getType() && TextUtils.equals(request_reference, listBean.getService_type())) {
                return listBean.getId();
            } else if (adType == listBean.getType() && adType == ADTypeDef.NATIVE_AD && nativeAdType == listBean.getNative_ad_type() && TextUtils.equals(request_reference, listBean.getService_type())) {
                return listBean.getId();
            }
        }
        return null;
    }

    /**
     * 获取广告位id
     *
     * @param adType            广告位类型
     * @param request_reference 广告位位置
     */
    private static String getAdsenseId(int adType, String request_reference) {
        // -1 is the marker for no native-type filter; it lies outside the NativeADTypeDef values 8
        // to 18.
        return getAdsenseId(adType, -1, request_reference);
    }

    /**
     * 根据广告商类型获取开屏广告广告位id
     *
     * @param sourceType 广告商类型
     */
    public static String getSplashADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.SPLASH_AD, request_reference);
    }

    /**
     * 根据广告商类型获取全屏视频广告广告位id
     *
     * @param sourceType 广告商类型
     */
    public static String getFullScreenVideoADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.FULL_SCREEN_VIDEO_AD, request_reference);
    }

    /**
     * 根据广告商类型获取插屏广告位id
     *
     * @param sourceType 广告商类型
     */
    public static String getInterstitialADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.INTERSTITIAL_AD, request_reference);
    }

    /**
     * 根据广告商类型获取激励广告位id
     *
     * @param sourceType 广告商类型
     */
    public static String getRewardVideoADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.REWARD_VIDEO_AD, request_reference);
    }

    /**
     * 根据广告商类型获取激励广告位id
     *
     * @param sourceType        广告商类型
     * @param nativeAdType      原生广告类型
     * @param request_reference 广告位位置
     */
    public static String getRewardVideoADSourceId(int sourceType, @NativeADTypeDef int nativeAdType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.REWARD_VIDEO_AD, nativeAdType, request_reference);
    }

    /**
     * 根据广告商类型获取原生广告位id
     *
     * @param sourceType        广告商类型
     * @param nativeAdType      原生广告类型
     * @param request_reference 广告位位置
     */
    public static String getNativeADSourceId(int sourceType, @NativeADTypeDef int nativeAdType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.NATIVE_AD, nativeAdType, request_reference);
    }

    /**
     * 根据广告商类型获取Banner广告广告位id
     *
     * @param sourceType 广告商类型
     */
    public static String getBannerADSourceId(int sourceType, String request_reference) {
        return getSourceAdsenseId(sourceType, ADTypeDef.BANNER_AD, request_reference);
    }

    /**
     * 根据广告商获取广告位id
     *
     * @param sourceType        广告商类型
     * @param adType            广告位类型
     * @param nativeAdType      原生广告类型
     * @param request_reference 广告位位置
     */
    private static String getSourceAdsenseId(int sourceType, int adType, @NativeADTypeDef int nativeAdType, String request_reference) {
        // Unlike getAdsenseId, this search never reloads from preferences, so it returns null
        // without logging while the cache is empty.
        if (sAdConfig != null && sAdConfig.getSource_list() != null) {
            List<ADConfigBean.SourceListBean> sourceList = sAdConfig.getSource_list();
            for (ADConfigBean.SourceListBean sourceListBean : sourceList) {
                int source = sourceListBean.getSource();
                // Only sources with the requested number and a non-null adsense list are searched.
                // Entries are matched by the same rules as in getAdsenseId, and the first match
                // across sources in list order is returned.
                if (source == sourceType && sourceListBean.getAdsense() != null) {
                    List<ADConfigBean.SourceListBean.AdsenseBean> adsenseBeans = sourceListBean.getAdsense();
                    for (ADConfigBean.SourceListBean.AdsenseBean adsenseBean : adsenseBeans) {
                        if (nativeAdType == -1 && adType == adsenseBean.getType() && TextUtils.equals(request_reference, adsenseBean.getService_type())) {
                            return adsenseBean.getId();
                        } else if (adType == adsenseBean.getType() && adType == ADTypeDef.NATIVE_AD && nativeAdType == adsenseBean.getNative_ad_type() && TextUtils.equals(request_reference, adsenseBean.getService_type())) {
                            return adsenseBean.getId();
                        }
                    }
                }
            }
            // Reached only when a config is loaded but no entry matched, including when sourceType
            // is absent from the list.
            LoggerUtil.e("获取的配置错误，联系平台客服");
        }
        return null;
    }

    /**
     * 根据广告商获取广告位id
     *
     * @param sourceType        广告商类型
     * @param adType            广告位类型
     * @param request_reference 广告位位置
     */
    private static String getSourceAdsenseId(int sourceType, int adType, String request_reference) {
        return getSourceAdsenseId(sourceType, adType, -1, request_reference);
    }

    /**
     * 获取服务端配置的广告信息间隔时间
     */
    public static long getLaunchIntervalTime() {
        // Returns the stored value unchanged. The result is 0 when no config is cached, and no
        // reload is attempted.
        if (sAdConfig != null) {
            return sAdConfig.getLaunch_interval_time();
        }
        return 0;
    }
}
