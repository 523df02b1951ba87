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
    //余额提现、充值开关
    public final String BALANCE_CONFIG = BASE_URL + "balance/config";
    //余额、佣金
    public final String BALANCE_INFO = BASE_URL + "balance/info";
    //余额明细列表
    public final String BALANCE_RECORDS = BASE_URL + "balance/records";
    //余额明细详情
    public final String BALANCE_RECORD_DETAIL = BASE_URL + "balance/record_detail";
    //佣金转换余额
    public final String BALANCE_COMMISSION_TO_BALANCE = BASE_URL + "balance/commission_to_balance";
    //转赠：查找用户
    public final String BALANCE_TRANSFER_USER = BASE_URL + "balance/transfer_user";
    //转赠余额
    public final String BALANCE_TRANSFER = BASE_URL + "balance/transfer";
    //余额充值下单
    public final String BALANCE_REFILL = BASE_URL + "balance/refill";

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
