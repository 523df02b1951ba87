package com.dorverel.app.lib_login.bean;

/**
 * 查询邀请码信息的返回
 */
public class ObtainInviteCodeInfoBean {
}
