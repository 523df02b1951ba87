package com.dorverel.app.assets.balancecommision.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 明细详情
 */
@Route(path = "/assets/capitalcommisiondetail")
public class BalanceCommisionDetailActivity extends BaseActivity {
}
