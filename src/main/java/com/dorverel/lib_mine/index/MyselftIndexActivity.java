package com.dorverel.lib_mine.index;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 个人中心，显示 /center/index_fragment
 */
@Route(path = "/center/index")
public class MyselftIndexActivity extends BaseActivity {
}
