package com.dorverel.app.lib_base.url;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.global.ApplicationGlobals;

/**
 * 接口地址，都由配置 base_url 拼成
 */
public class UrlConstants {
    private static UrlConstants urlConstants;

    public final String BASE_URL = ApplicationGlobals.getApplication().getString(R.string.base_url);

    //登录
    public final String LOGIN_URL = BASE_URL + "login/login";
    //获取验证码
    public final String LOGIN_OBTAIN_SMS_CODE = BASE_URL + "login/sms_code";
    //邀请码信息
    public final String LOGIN_OBTAIN_INVITE_CODE_INFO = BASE_URL + "login/invite_code_info";
    //绑定邀请码
    public final String LOGIN_BIND_INVITE_CODE = BASE_URL + "login/bind_invite_code";
    //修改密码
    public final String LOGIN_MODIFY_PASSWORD = BASE_URL + "login/modify_password";
    //检查手机号
    public final String LOGIN_CHECK_USER_PHONE = BASE_URL + "login/check_phone";
    //协议
    public final String AGREEMENT = BASE_URL + "login/agreement";
    //我的邀请码
    public final String OBTAIN_INVITE_CODE = BASE_URL + "user/invite_code";
    //登录配置
    public final String LOGIN_CONFIG = BASE_URL + "login/config";
    //我的粉丝
    public final String MY_FANS = BASE_URL + "fans/my_fans";
    //粉丝分时段统计
    public final String MY_FANS_DATA_ANALYSIS = BASE_URL + "fans/data_analysis";

    public static UrlConstants getInstance() {
        if (urlConstants == null) {
            synchronized (UrlConstants.class) {
                if (urlConstants == null) {
                    urlConstants = new UrlConstants();
                }
            }
        }
        return urlConstants;
    }
}
