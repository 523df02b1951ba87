/*
 * Builds store search requests and sends them through the inherited callGet, using one shared
 * instance. getInstance creates that instance on the first call and afterwards only swaps in a
 * non-null context. searchStore puts its arguments into a string map and passes it, with the
 * STORE_SEARCH address, the listener and StoreSearchBean.class, to callGet.
 */
package com.dorverel.app.mall.base.store.search;

import android.content.Context;

import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.mall.base.store.search.bean.StoreSearchBean;

import java.util.HashMap;

/**
 * 门店搜索
 */
public class StoreSearchService extends BaseServiceImp {

    private static StoreSearchService storeSearchService;

    private StoreSearchService(Context context) {
        super(context);
    }

    /**
     * A null context on a later call keeps the context stored earlier.
     */
    public static StoreSearchService getInstance(Context context) {
        if (storeSearchService == null) {
            storeSearchService = new StoreSearchService(context);
        } else if (context != null) {
            storeSearchService.setContext(context);
        }
        return storeSearchService;
    }

    /**
     * @param keyword  关键字
     * @param sort     排序：recommend 推荐、sales 销量、score 评分、price_asc/price_desc 价格
     * @param page     页码，从1开始
     * @param pageSize 每页条数
     */
    public void searchStore(String keyword, String sort, int page, int pageSize, OnLoadListener onLoadListener) {
        // Every value is sent as text: page 2 with size 10 becomes page=2 and page_size=10.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("sort", sort);
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        callGet(UrlConstants.getInstance().STORE_SEARCH, map, onLoadListener, StoreSearchBean.class);
    }
}
