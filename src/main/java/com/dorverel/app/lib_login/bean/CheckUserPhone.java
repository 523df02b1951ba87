package com.dorverel.app.lib_login.bean;

/**
 * 检查手机号的返回
 */
public class CheckUserPhone {
}
