/*
 * Builds every API endpoint by appending a fixed path to the base_url string resource. This
 * happens once, when the singleton is first created. The fields are final instance fields, so a
 * changed resource takes effect only after a new instance is built, which normally means a process
 * restart.
 */
package com.dorverel.app.lib_base.url;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.global.ApplicationGlobals;

/**
 * 接口地址，都由配置 base_url 拼成
 */
public class UrlConstants {
    /**
     * Lazily created shared instance; every endpoint string is read from it.
     */
    private static UrlConstants urlConstants;

    /**
     * Read during construction through ApplicationGlobals, so getInstance must not be called
     * before the Application context is set. The value needs a trailing slash because paths are
     * appended directly: a base ending in api/ plus login/login gives api/login/login, while a
     * base without the slash would give apilogin/login.
     */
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
    //默认配置
    public final String DEFAULT_CONFIG = BASE_URL + "main/default_config";
    //底部菜单
    public final String BOTTOM_TAB_CONFIG = BASE_URL + "main/bottom_tab";
    //版本更新
    public final String APP_UP_INFO = BASE_URL + "main/app_version";
    //Bxm广告配置
    public final String BXM_CONFIG = BASE_URL + "main/bxm_config";
    //商品列表（按来源分页）
    public final String GOODS_LIST = BASE_URL + "goods/list";
    //推荐商品
    public final String GOODS_RECOMMEND = BASE_URL + "goods/recommend";
    //商品个性化设置
    public final String GOODS_PERSONALIZATION = BASE_URL + "goods/personalization";
    //加入购物车
    public final String GOODS_ADD_CART = BASE_URL + "goods/add_cart";
    //省市列表
    public final String CITY_LIST = BASE_URL + "city/list";
    //页面模板
    public final String TEMPLATE_INFO = BASE_URL + "component/template";
    //文案转链
    public final String BANNER_CONVERT = BASE_URL + "component/banner_convert";
    //门店搜索
    public final String STORE_SEARCH = BASE_URL + "store/search";
    //淘宝授权情况
    public final String TAOBAO_AUTH_INFO = BASE_URL + "auth/taobao";
    //拼多多授权情况
    public final String PDD_AUTH_INFO = BASE_URL + "auth/pdd";
    //权益中心
    public final String EQUITY_BASE_INFO = BASE_URL + "equity/info";
    //购买会员套餐
    public final String EQUITY_BUY = BASE_URL + "equity/buy";
    //我的粉丝
    public final String MY_FANS = BASE_URL + "fans/my_fans";
    //粉丝分时段统计
    public final String MY_FANS_DATA_ANALYSIS = BASE_URL + "fans/data_analysis";
    //当前用户资料
    public final String USER_INFO = BASE_URL + "user/info";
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

    /**
     * Double-checked creation: the outer null check skips locking after the first call, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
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
