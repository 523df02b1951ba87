package com.dorverel.app.assets.balancecommision.transfer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 余额转赠
 */
@Route(path = "/assets/transfer")
public class TransferActivity extends BaseActivity {
}
