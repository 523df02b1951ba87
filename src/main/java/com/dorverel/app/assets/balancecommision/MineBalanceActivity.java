package com.dorverel.app.assets.balancecommision;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 我的余额
 */
@Route(path = "/assets/balance")
public class MineBalanceActivity extends BaseActivity {
}
