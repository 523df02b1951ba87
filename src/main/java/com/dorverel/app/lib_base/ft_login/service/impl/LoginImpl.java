/*
 * Process-wide access point for the logged-in user, created with double-checked locking. It stores
 * nothing itself and hands every lookup to UserManager.
 */
package com.dorverel.app.lib_base.ft_login.service.impl;

import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_login.manager.UserManager;

/**
 * 登录状态：已登录用户的资料，未登录为null
 */
public class LoginImpl {
    private static LoginImpl loginImpl;

    public static LoginImpl getInstance() {
        if (loginImpl == null) {
            synchronized (LoginImpl.class) {
                if (loginImpl == null) {
                    loginImpl = new LoginImpl();
                }
            }
        }
        return loginImpl;
    }

    /**
     * Nothing is cached here; each call asks UserManager again.
     */
    public UserInfo getUserInfo() {
        return UserManager.getInstance().getUser();
    }
}
