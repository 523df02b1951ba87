package com.callario.lib_component.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 模板页面，显示 /component/auto_fragment
 */
@Route(path = "/component/auto")
public class AutoCreateActivity extends BaseActivity {
}
