/*
 * Wraps the Bxm ad config request in a process-wide singleton built on the shared network base.
 * The first getInstance call creates it with its context; later calls with a non-null context swap
 * that context in.
 */
package com.callario.lib_component.model;

import android.content.Context;

import com.callario.lib_component.bean.CashCatConfigBean;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

/**
 * 豹小秘（Bxm）广告接口
 */
public class BxmService extends BaseServiceImp {

    private static BxmService bxmService;

    private BxmService(Context context) {
        super(context);
    }

    public static BxmService getInstance(Context context) {
        if (bxmService == null) {
            bxmService = new BxmService(context);
        } else if (context != null) {
            bxmService.setContext(context);
        }
        return bxmService;
    }

    /**
     * 广告位id和应用id
     */
    public void getCashCatConfig(OnLoadListener<CashCatConfigBean> listener) {
        // Sends a GET with no parameters and hands the reply, parsed as CashCatConfigBean, to the
        // listener.
        callGet(UrlConstants.getInstance().BXM_CONFIG, new HashMap<String, String>(), listener, CashCatConfigBean.class);
    }
}
