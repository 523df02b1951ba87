package com.dorverel.lib_mine.equity.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

//权益中心
@Route(path = "/center/equity")
public class EquityCenterActivity extends BaseActivity {
}
