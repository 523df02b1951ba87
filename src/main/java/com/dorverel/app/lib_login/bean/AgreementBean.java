package com.dorverel.app.lib_login.bean;

/**
 * 获取协议的返回
 */
public class AgreementBean {
}
