/*
 * Top-level login response wrapper; getData returns null until a data object has been filled in.
 */
package com.dorverel.app.lib_base.ft_login.model.user;

/**
 * 登录接口返回的用户
 */
public class User {
    private UserContent data;

    public UserContent getData() {
        return data;
    }
}
