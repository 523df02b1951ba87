package com.dorverel.app.yqjx;

import com.dorverel.app.BaseApplication;

/**
 * 应用入口
 */
public class AppApplication extends BaseApplication {

    /**
     * 微信开放平台的AppId，取自配置 wx_app_id
     */
    public static String wxAppId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        wxAppId = getString(R.string.wx_app_id);
    }
}
