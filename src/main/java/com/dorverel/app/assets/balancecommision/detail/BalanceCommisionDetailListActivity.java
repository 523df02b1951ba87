package com.dorverel.app.assets.balancecommision.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 余额明细列表
 */
@Route(path = "/assets/capitalcommisiondetaillist")
public class BalanceCommisionDetailListActivity extends BaseActivity {
}
