package com.dorverel.app.lib_login.bean;

/**
 * 获取登录配置的返回
 */
public class LoginConfigBean {
}
