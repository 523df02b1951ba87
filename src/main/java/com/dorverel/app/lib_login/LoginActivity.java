/*
 * Routes "/login/index" to a BaseActivity subclass that strips the "login" intent extra before
 * super.onCreate, so anything the base class reads from the intent no longer finds it.
 */
package com.dorverel.app.lib_login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 登录
 */
@Route(path = "/login/index")
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 登录页本身不需要登录，登录拦截打开它时也不再拦截
        getIntent().removeExtra("login");
        super.onCreate(savedInstanceState);
    }
}
