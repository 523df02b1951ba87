/*
 * Starts the app: after the base setup it copies the wx_app_id string into the static wxAppId and
 * then starts ARouter for @Route lookups.
 */
package com.dorverel.app.yqjx;

import com.alibaba.android.arouter.launcher.ARouter;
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
        // 路由表：查找应用里的 @Route 类
        ARouter.init(this);
    }
}
