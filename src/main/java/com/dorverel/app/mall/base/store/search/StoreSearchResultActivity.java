package com.dorverel.app.mall.base.store.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.activity.BaseActivity;

/**
 * 门店搜索结果页
 */
@Route(path = "/mall/store_search_result")
public class StoreSearchResultActivity extends BaseActivity {
}
