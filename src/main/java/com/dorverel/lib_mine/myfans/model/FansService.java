/*
 * Runs the my-fans requests through one shared BaseServiceImp instance tied to the application:
 * the overall fan summary, and the new-fan counts for a chosen period.
 */
package com.dorverel.lib_mine.myfans.model;

import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.lib_mine.myfans.bean.FansDataAnalysisBean;
import com.dorverel.lib_mine.myfans.bean.MyFansBean;

import java.util.HashMap;

/**
 * 我的粉丝接口
 */
public class FansService extends BaseServiceImp {

    private static FansService fansService;

    private FansService() {
        super(ApplicationGlobals.getApplication());
    }

    /**
     * Built lazily, and each call passes the Application to setContext, so unlike EquityService no
     * Activity is handed in.
     */
    public static FansService getInstance() {
        if (fansService == null) {
            fansService = new FansService();
        }
        // 总是用当前的Application
        fansService.setContext(ApplicationGlobals.getApplication());
        return fansService;
    }

    /**
     * 我的粉丝
     */
    public void getMyFans(OnLoadListener<MyFansBean> onLoadListener) {
        callGet(UrlConstants.getInstance().MY_FANS, new HashMap<String, String>(), onLoadListener, MyFansBean.class);
    }

    /**
     * 时段内新增的粉丝
     *
     * @param index 1今日 2昨日 3近7日 4近30日
     */
    public void getFansDataAnalysis(int index, OnLoadListener<FansDataAnalysisBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        // The index is sent as text: index 3 becomes the parameter "3".
        map.put("index", index + "");
        callGet(UrlConstants.getInstance().MY_FANS_DATA_ANALYSIS, map, onLoadListener, FansDataAnalysisBean.class);
    }
}
