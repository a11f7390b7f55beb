/*
 * Data holder for the ad configuration that ADApi.getADConfig returns. It holds a list of ad
 * sources, each with its own app id and ad slot entries, plus a top-level slot list and a launch
 * interval. Field names follow the snake_case keys shown in the sample comments. LEADConfig reads
 * the data only through the getters: source_list gives app ids and per-source slot ids, and
 * adsense_list gives slot ids not tied to a source.
 */
package com.zh.pocket.http.bean.response;

import com.zh.pocket.common.def.NativeADTypeDef;

import java.util.List;

/**
 * @FileName: com.zh.pocket.http.bean.response.ADConfigBean
 */
public class ADConfigBean {

    /**
     * May be null. LEADConfig treats a null source list as having no config at all, even for
     * lookups that only read adsense_list.
     */
    private List<SourceListBean> source_list;

    /**
     * Searched by LEADConfig.getAdsenseId; its entries carry no source number.
     */
    private List<AdsenseListBean> adsense_list;

    /**
     * Defaults to 0 and is passed out unchanged by LEADConfig.getLaunchIntervalTime; its unit is
     * not stated here.
     */
    private long launch_interval_time;

    public List<AdsenseListBean> getAdsense_list() {
        return adsense_list;
    }

    public long getLaunch_interval_time() {
        return launch_interval_time;
    }

    public List<SourceListBean> getSource_list() {
        return source_list;
    }

    public void setAdsense_list(List<AdsenseListBean> adsense_list) {
        this.adsense_list = adsense_list;
    }

    public void setLaunch_interval_time(long launch_interval_time) {
        this.launch_interval_time = launch_interval_time;
    }

    public void setSource_list(List<SourceListBean> source_list) {
        this.source_list = source_list;
    }

    /**
     * Leaves out launch_interval_time, so two configs that differ only in the interval print the
     * same.
     */
    @Override
    public String toString() {
        return "ADConfigBean{" +
                "source_list=" + source_list +
                ", adsense_list=" + adsense_list +
                '}';
    }

    /**
     * One ad source. Lookups select it by its source number, app_id feeds the LEADConfig app-id
     * getters, and adsense holds the slot entries used when a caller names this source.
     */
    public static class SourceListBean {
        /**
         * source : 1
         * app_id : 8888888
         * adsense : [{"id":"111111","type":1},{"id":"222222","type":2}]
         */

        private int source;
        private String app_id;
        private List<AdsenseBean> adsense;

        public List<AdsenseBean> getAdsense() {
            return adsense;
        }

        public String getApp_id() {
            return app_id;
        }

        public int getSource() {
            return source;
        }

        public void setAdsense(List<AdsenseBean> adsense) {
            this.adsense = adsense;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Matches a request only when type equals the requested ADTypeDef value and service_type
         * equals the caller's reference. native_ad_type is checked only for NATIVE_AD requests.
         */
        public static class AdsenseBean {
            /**
             * id : 111111
             * type : 1
             */

            private String id;
            /**
             * Compared with ADTypeDef constants such as SPLASH_AD (1) or NATIVE_AD (4).
             */
            private int type;
            /**
             * 原生广告类型
             */
            @NativeADTypeDef
            private int native_ad_type;
            /**
             * 业务类型
             */
            private String service_type;

            public String getId() {
                return id;
            }

            public int getNative_ad_type() {
                return native_ad_type;
            }

            public String getService_type() {
                return service_type;
            }

            public int getType() {
                return type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNative_ad_type(int native_ad_type) {
                this.native_ad_type = native_ad_type;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Same fields and matching rules as AdsenseBean, but not scoped to a source, and read only by
     * lookups that take no source number.
     */
    public static class AdsenseListBean {
        /**
         * id : 123456
         * type : 1
         */

        private String id;
        private int type;
        /**
         * 原生广告类型
         */
        @NativeADTypeDef
        private int native_ad_type;
        /**
         * 业务类型
         */
        private String service_type;

        public String getId() {
            return id;
        }

        public int getNative_ad_type() {
            return native_ad_type;
        }

        public String getService_type() {
            return service_type;
        }

        public int getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNative_ad_type(int native_ad_type) {
            this.native_ad_type = native_ad_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
