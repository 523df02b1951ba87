package com.dorverel.app.lib_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 登录
 */
@Route(path = "/login/index")
public class LoginActivity extends BaseActivity {
}
