package com.dorverel.app.lib_login.bean;

/**
 * 获取邀请码的返回
 */
public class InviteCodeBean {
}
