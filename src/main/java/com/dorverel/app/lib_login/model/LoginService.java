/*
 * Builds the request parameters for each login-related server call and hands them to the inherited
 * call or callGet, together with the class the reply is read into; results arrive only through the
 * OnLoadListener. The shared instance holds a Context that login and wxLogin use to fill the "dc"
 * parameter, and getInstance swaps that context whenever it is given a non-null one. Login by
 * password, SMS code or one-tap token and third-party login all post to the same LOGIN_URL and
 * differ only in their parameters.
 */
package com.dorverel.app.lib_login.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_login.bean.AgreementBean;
import com.dorverel.app.lib_login.bean.CheckUserPhone;
import com.dorverel.app.lib_login.bean.InviteCodeBean;
import com.dorverel.app.lib_login.bean.LoginConfigBean;
import com.dorverel.app.lib_login.bean.ModifyPasswordBean;
import com.dorverel.app.lib_login.bean.ObtainInviteCodeInfoBean;
import com.dorverel.app.lib_login.bean.ObtainSmsCodeBean;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

public class LoginService extends BaseServiceImp {

    private static LoginService loginService;

    private LoginService(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance with whatever context it is given, even null; later
     * calls swap in a non-null context and otherwise keep the stored one.
     */
    public static LoginService getInstance(Context context) {
        if (loginService != null && context != null) {
            loginService.setContext(context);
        }
        if (loginService == null) {
            loginService = new LoginService(context);
        }
        return loginService;
    }

    /**
     * 登录
     *
     * @param type          类型
     * @param mobile        手机号
     * @param smsCode       验证码
     * @param password      密码
     * @param loginToken    一键登录Token
     * @param onLoadListener 监听
     */
    public void login(String type, String mobile, String smsCode, String password, String loginToken, OnLoadListener onLoadListener) {
        // type and mobile are always sent, even when null; sms_code, password and loginToken are
        // only added when non-empty, so passing "" or null omits them. For a password login with
        // smsCode "" and loginToken null, the map holds type, mobile, password and dc.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("sms_code", smsCode);
        }

        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }

        if (!TextUtils.isEmpty(loginToken)) {
            map.put("loginToken", loginToken);
        }

        // dc is computed from the context this instance holds at call time.
        map.put("dc", AppUtils.getUniqueCode(context));
        call(UrlConstants.getInstance().LOGIN_URL, map, onLoadListener, User.class);
    }


    /**
     * 第三方登陆
     *
     * @param type          类型
     * @param platform      平台
     * @param code          授权码
     * @param onLoadListener 监听
     */
    public void wxLogin(String type, String platform, String code, OnLoadListener onLoadListener) {
        // Posts to the same LOGIN_URL with the same User reply type as login; only the parameter
        // set differs, with platform and code in place of mobile and credentials.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("platform", platform);
        map.put("code", code);
        map.put("dc", AppUtils.getUniqueCode(context));
        call(UrlConstants.getInstance().LOGIN_URL, map, onLoadListener, User.class);
    }

    /**
     * 获取验证码
     *
     * @param type          类型
     * @param mobile        手机号码
     * @param onLoadListener 监听
     */
    public void obtainSmsCode(String type, String mobile, OnLoadListener onLoadListener) {
        // No dc is attached here, unlike the two login calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        call(UrlConstants.getInstance().LOGIN_OBTAIN_SMS_CODE, map, onLoadListener, ObtainSmsCodeBean.class);
    }


    /**
     * 查询邀请码信息
     *
     * @param inviteCode            邀请码
     * @param onLoadListener        监听
     */
    public void obtainInviteCodeInfo(String inviteCode, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("invite_code", inviteCode);
        // Sent through callGet, as are the phone check, agreement, invite-code and config
        // requests; the other methods use call.
        callGet(UrlConstants.getInstance().LOGIN_OBTAIN_INVITE_CODE_INFO, map, onLoadListener, ObtainInviteCodeInfoBean.class);
    }


    /**
     * 绑定邀请码
     *
     * @param inviteCode            邀请码
     * @param onLoadListener        监听
     */
    public void bindInviteCode(String inviteCode, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("invite_code", inviteCode);
        // Binding returns a User, the same reply type as login.
        call(UrlConstants.getInstance().LOGIN_BIND_INVITE_CODE, map, onLoadListener, User.class);
    }


    /**
     * 修改密码
     *
     * @param mobile        手机号码
     * @param smsCode        验证码
     * @param password        密码
     * @param onLoadListener        监听
     */
    public void modifyPassword(String mobile, String smsCode, String password, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code goes under the key smsCode here, whereas login sends it as sms_code.
        map.put("smsCode", smsCode);
        map.put("password", password);
        call(UrlConstants.getInstance().LOGIN_MODIFY_PASSWORD, map, onLoadListener, ModifyPasswordBean.class);
    }

    /**
     * 检查手机号
     *
     * @param mobile            手机号码
     * @param onLoadListener        监听
     */
    public void checkUserPhone( String mobile, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        callGet(UrlConstants.getInstance().LOGIN_CHECK_USER_PHONE, map, onLoadListener, CheckUserPhone.class);
    }


    /**
     * 获取协议
     *
     * @param agreement            协议类型
     * @param onLoadListener        监听
     */
    public void getAgrement( String agreement, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("agreement", agreement);
        callGet(UrlConstants.getInstance().AGREEMENT, map, onLoadListener, AgreementBean.class);
    }


    /**
     * 获取邀请码
     *
     * @param url            url
     * @param onLoadListener        监听
     */
    public void obtainInviteCode( String url, OnLoadListener onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        callGet(UrlConstants.getInstance().OBTAIN_INVITE_CODE, map, onLoadListener, InviteCodeBean.class);
    }

    /**
     * 获取登录配置
     *
     * @param onLoadListener        监听
     */
    public void getLogInConfig(OnLoadListener onLoadListener) {
        // The config request carries no parameters, so an empty map is passed.
        HashMap<String, String> map = new HashMap<>();
        callGet(UrlConstants.getInstance().LOGIN_CONFIG, map, onLoadListener, LoginConfigBean.class);
    }
}
