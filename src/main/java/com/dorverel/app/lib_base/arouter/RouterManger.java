/*
 * Wraps ARouter navigation so each call builds a route for a path and attaches a boolean "login"
 * extra and a string "data" extra. It either starts an Activity, optionally for a result, or
 * returns a Fragment instance. Activity navigation with a callback opens Error404Activity when no
 * route matches the path. The fragment lookup instead sends the user to "/login/index" when login
 * is required and LoginImpl has no user info.
 */
package com.dorverel.app.lib_base.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.service.impl.LoginImpl;
import com.dorverel.app.lib_base.util.LogUtils;

public class RouterManger {
    private static final String TAG = "RouterManger";

    //跳转
    public static void startActivity(final Context context, final String path,boolean login, String data, final String title) {

        // The home-tab event is posted before the route is built, so listeners get it whether or
        // not the route is later found; its payload is an empty string.
        if("/home/index".equals(path)){
            EventBusUtils.post(new EventMessage<>(EventCode.EVENT_SELECT_HOME_TAB, ""));
        }
        ARouter.getInstance()
                .build(path)
                .withBoolean("login", login)
                .withString("data", data)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    /**
                     * 路由失败处理
                     *
                     * @param postcard*/
                    @Override
                    public void onLost(Postcard postcard) {

                        // onLost runs only when ARouter has no route for the path; title is passed
                        // through unchanged, null included, so the 404 page can show what was
                        // asked for.
                        Intent intent = new Intent(context, Error404Activity.class);
                        intent.putExtra("title",title);
                        context.startActivity(intent);
                    }
                });
    }

    //跳转 for result
    public static void startActivityForResult(String path,boolean login, String data, Activity context, int requestCode) {
        // No NavCallback here, so an unmatched path opens no 404 page; the requestCode comes back
        // through the given Activity's onActivityResult.
        ARouter.getInstance()
                .build(path)
                .withBoolean("login", login)
                .withString("data", data)
                .navigation(context, requestCode);
    }

    //获取Fragment
    public static BaseFragment getFragment(String path,boolean login, String data) {
        LogUtils.d(TAG + " path===" + path);
        // The login gate applies only when login is true and no user info exists; callers then get
        // null and must handle it.
        if (login && LoginImpl.getInstance().getUserInfo() == null) {
            //需要登录,并且用户没有登录
            ARouter.getInstance().build("/login/index").withBoolean("login", login).navigation();
            return null;
        }
        // navigation() returns Object, so a route that is not a BaseFragment fails at this cast
        // with ClassCastException.
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build(path).navigation();
        // Arguments are set only for non-empty data, so an empty or null data leaves the
        // fragment's arguments untouched; the login flag is never passed to the fragment.
        if (baseFragment != null && !TextUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("data",data);
            baseFragment.setArguments(bundle);
        }
        return baseFragment;
    }
}
