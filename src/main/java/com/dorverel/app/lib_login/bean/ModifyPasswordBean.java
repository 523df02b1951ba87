package com.dorverel.app.lib_login.bean;

/**
 * 修改密码的返回
 */
public class ModifyPasswordBean {
}
