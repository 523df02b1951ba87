package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter's NavigationCallback: told when a route is reached or not found.
 */
public interface NavigationCallback {
    // 路由不存在
    void onLost(Postcard postcard);

    // 已跳转
    void onArrival(Postcard postcard);
}
