/*
 * Groups the requests behind the template screens on one singleton over the shared network base:
 * page templates, link conversion in text, user info, and the default config and bottom menu used
 * at startup. Each method builds a parameter map and passes it, with the URL, the listener and the
 * result class, to callGet or call, which parse the reply into that class.
 */
package com.callario.lib_component.model;

import android.content.Context;

import com.callario.lib_component.bean.CallBackBean;
import com.callario.lib_component.bean.ConverBean;
import com.callario.lib_component.bean.template.BottomTabBean;
import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

/**
 * 模板页面的接口：页面模板、文案转链，以及启动时的默认配置和底部菜单
 */
public class ComponentService extends BaseServiceImp {

    private static ComponentService componentService;

    private ComponentService(Context context) {
        super(context);
    }

    public static ComponentService getInstance(Context context) {
        // The latest caller's context replaces the stored one; a null context leaves the existing
        // one in place.
        if (componentService != null && context != null) {
            componentService.setContext(context);
        }
        // The first call creates the instance with whatever context it receives.
        if (componentService == null) {
            componentService = new ComponentService(context);
        }
        return componentService;
    }

    /**
     * 页面模板
     *
     * @param type       模板类型
     * @param templateId 模板id
     */
    public void getTemplateInfo(String type, String templateId, OnLoadListener<CallBackBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("template_id", templateId);
        callGet(UrlConstants.getInstance().TEMPLATE_INFO, map, onLoadListener, CallBackBean.class);
    }

    /**
     * 文案里的链接转成当前用户的链接
     */
    public void postBannerConvert(String text, OnLoadListener<ConverBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("text", text);
        // Uses call rather than callGet, unlike the other requests here, with the text as its only
        // parameter.
        call(UrlConstants.getInstance().BANNER_CONVERT, map, onLoadListener, ConverBean.class);
    }

    /**
     * 当前登录用户的资料
     */
    public void getUserInfo(OnLoadListener<User> onLoadListener) {
        callGet(UrlConstants.getInstance().USER_INFO, new HashMap<String, String>(), onLoadListener, User.class);
    }

    /**
     * 应用的默认配置
     */
    public void getDefaultConfig(OnLoadListener<DefaultConfigBean> listener) {
        callGet(UrlConstants.getInstance().DEFAULT_CONFIG, new HashMap<String, String>(), listener, DefaultConfigBean.class);
    }

    /**
     * 底部菜单
     */
    public void getBottomTabConfig(OnLoadListener<BottomTabBean> listener) {
        callGet(UrlConstants.getInstance().BOTTOM_TAB_CONFIG, new HashMap<String, String>(), listener, BottomTabBean.class);
    }
}
