package com.callario.lib_component.model;

import android.content.Context;

import com.callario.lib_component.bean.template.BottomTabBean;
import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

/**
 * 启动时加载的配置：默认配置和底部菜单
 */
public class MainService extends BaseServiceImp {

    private static MainService mainService;

    private MainService(Context context) {
        super(context);
    }

    public static MainService getInstance(Context context) {
        if (mainService == null) {
            mainService = new MainService(context);
        } else if (context != null) {
            mainService.setContext(context);
        }
        return mainService;
    }

    public void getDefaultConfig(OnLoadListener<DefaultConfigBean> listener) {
        callGet(UrlConstants.getInstance().DEFAULT_CONFIG, new HashMap<String, String>(), listener, DefaultConfigBean.class);
    }

    public void getBottomTabConfig(OnLoadListener<BottomTabBean> listener) {
        callGet(UrlConstants.getInstance().BOTTOM_TAB_CONFIG, new HashMap<String, String>(), listener, BottomTabBean.class);
    }
}
