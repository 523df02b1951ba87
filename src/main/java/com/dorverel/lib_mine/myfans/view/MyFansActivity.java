package com.dorverel.lib_mine.myfans.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 我的粉丝
 */
@Route(path = "/fans/my_fans")
public class MyFansActivity extends BaseActivity {
}
