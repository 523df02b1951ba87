package com.dorverel.app.assets.balancecommision.transfer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 佣金转换余额
 */
@Route(path = "/assets/transferbalance")
public class TransferToBalanceActivity extends BaseActivity {
}
