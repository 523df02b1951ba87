/*
 * Sends the two equity centre requests through BaseServiceImp: one loads EquityInfoBean, the other
 * places a package order and returns a BugEuqityBean. One shared instance serves all callers.
 */
package com.dorverel.lib_mine.equity.model;

import android.content.Context;

import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.assets.balancecommision.bean.BugEuqityBean;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

import java.util.HashMap;

/**
 * 权益中心接口
 */
public class EquityService extends BaseServiceImp {

    private static EquityService equityService;

    private EquityService(Context context) {
        super(context);
    }

    /**
     * Created on the first call and reused after that; a non-null context replaces the stored one,
     * while a null context keeps the old one. If the first call passes null, the instance is built
     * with null.
     */
    public static EquityService getInstance(Context context) {
        if (equityService != null && context != null) {
            equityService.setContext(context);
        }
        if (equityService == null) {
            equityService = new EquityService(context);
        }
        return equityService;
    }

    //等级、升级条件、礼包、付费套餐
    public void getEquityBaseInfo(OnLoadListener<EquityInfoBean> onLoadListener) {
        callGet(UrlConstants.getInstance().EQUITY_BASE_INFO, new HashMap<String, String>(), onLoadListener, EquityInfoBean.class);
    }

    /**
     * 购买套餐下单
     *
     * @param payType 2 微信  3 支付宝
     * @param id      套餐id
     */
    public void buyEquity(String payType, String id, OnLoadListener<BugEuqityBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", payType);
        map.put("id", id);
        // Sent through call rather than callGet, unlike getEquityBaseInfo, with pay_type and id as
        // the parameters.
        call(UrlConstants.getInstance().EQUITY_BUY, map, onLoadListener, BugEuqityBean.class);
    }
}
