/*
 * Lazy singleton over BaseServiceImp for the city list request. getInstance swaps in the latest
 * non-null context on reuse. getCityList issues a GET with no parameters, parses the body as a
 * JsonObject and passes only its "data" element to the caller, forwarding failures unchanged.
 */
package com.dorverel.app.lib_common_ui.pay.modle;

import android.content.Context;

import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class PayServiceImp extends BaseServiceImp {

    private static PayServiceImp payServiceImp;

    private PayServiceImp(Context context) {
        super(context);
    }

    public static PayServiceImp getInstance(Context context) {
        // Each call refreshes the shared instance's context; a null context keeps the old one.
        if (payServiceImp != null && context != null) {
            payServiceImp.setContext(context);
        }
        if (payServiceImp == null) {
            payServiceImp = new PayServiceImp(context);
        }
        return payServiceImp;
    }

    /**
     * 省市列表：success 得到 data（省份数组的 JsonArray，toString() 即其Json文本）
     */
    public void getCityList(final OnLoadListener onLoadListener) {
        callGet(UrlConstants.getInstance().CITY_LIST, new HashMap<>(), new OnLoadListener() {
            @Override
            public void success(Object result) {
                // The cast holds because JsonObject.class is passed as the parse type; a missing
                // "data" key passes null on.
                onLoadListener.success(((JsonObject) result).get("data"));
            }

            @Override
            public void fail(Object reason) {
                onLoadListener.fail(reason);
            }
        }, JsonObject.class);
    }
}
