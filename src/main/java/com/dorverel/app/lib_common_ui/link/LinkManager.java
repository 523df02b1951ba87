/*
 * Singleton that turns a server link map into RouterManger calls. startLink opens an activity for
 * the route, and getFragment fetches a fragment for the same route. Both read the login flag and
 * serialise params to JSON.
 */
package com.dorverel.app.lib_common_ui.link;

import android.content.Context;

import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 服务器下发的跳转：{"url": 页面路由, "params": {...} 交给页面的 data, "login": 是否要登录, "title": 标题}
 */
public class LinkManager {

    private static final LinkManager INSTANCE = new LinkManager();

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开跳转的页面
     */
    public void startLink(Context context, LinkedTreeMap link) {
        // A missing url becomes the text "null" through String.valueOf, and a missing title
        // becomes an empty string.
        RouterManger.startActivity(context, String.valueOf(link.get("url")), isLogin(link), getData(link),
                link.get("title") == null ? "" : String.valueOf(link.get("title")));
    }

    /**
     * 跳转页面的 Fragment（路由 url + "_fragment"）
     */
    public BaseFragment getFragment(Context context, LinkedTreeMap<String, Object> link) {
        // Fragment routes append "_fragment" to the url, so "/mall/home" becomes
        // "/mall/home_fragment".
        return RouterManger.getFragment(link.get("url") + "_fragment", isLogin(link), getData(link));
    }

    private boolean isLogin(LinkedTreeMap link) {
        // Only a JSON true counts; the string "true" or the number 1 gives false.
        return Boolean.TRUE.equals(link.get("login"));
    }

    private String getData(LinkedTreeMap link) {
        Object params = link.get("params");
        // params are serialised back to JSON, so {id=5.0} becomes {"id":5.0}; the result is null
        // when the key is absent.
        return params == null ? null : new Gson().toJson(params);
    }
}
