package com.callario.lib_component.choseaddress;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 选择城市页，显示 /component/chosecity_fragment
 */
@Route(path = "/component/chosecity")
public class ChoseCityActivity extends BaseActivity {
}
