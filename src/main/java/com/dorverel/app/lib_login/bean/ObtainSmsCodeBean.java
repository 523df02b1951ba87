package com.dorverel.app.lib_login.bean;

/**
 * 获取验证码的返回
 */
public class ObtainSmsCodeBean {
}
