/*
 * Holds the ad slot id and app id that the Bxm config request returns under data; Gson fills each
 * field from the Json name that matches it.
 */
package com.callario.lib_component.bean;

/**
 * 豹小秘（Bxm）广告配置
 */
public class CashCatConfigBean {

    /**
     * Null when the response has no data object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        //广告位id
        private String android_ad_id;
        //应用id
        private String android_appid;

        public String getAndroid_ad_id() {
            return android_ad_id;
        }

        public String getAndroid_appid() {
            return android_appid;
        }
    }
}
