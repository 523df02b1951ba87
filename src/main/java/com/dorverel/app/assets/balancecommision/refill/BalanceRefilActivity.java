package com.dorverel.app.assets.balancecommision.refill;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 余额充值
 */
@Route(path = "/assets/capitalrefil")
public class BalanceRefilActivity extends BaseActivity {
}
