/*
 * Gives every routed screen the same body. The activity reads its own route, asks RouterManger for
 * the matching fragment, puts that fragment in the window content, and closes itself when none
 * comes back. Its scroll methods are empty hooks that subclasses may override.
 */
package com.dorverel.app.lib_base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.arouter.RouterManger;

/**
 * 页面Activity的基类：路由 /x/y 的Activity显示路由 /x/y_fragment 的Fragment，
 * 并把跳转时的 login、data 交给它
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时Fragment由系统恢复
        if (savedInstanceState == null) {
            // Every subclass must carry @Route, because the fragment path is built from it; for
            // example "/assets/transfer" becomes "/assets/transfer_fragment".
            String path = getClass().getAnnotation(Route.class).path();
            BaseFragment fragment = RouterManger.getFragment(path + "_fragment",
                    getIntent().getBooleanExtra("login", false), getIntent().getStringExtra("data"));
            // 需要登录或没有页面
            if (fragment == null) {
                finish();
                return;
            }
            // Replacing into android.R.id.content fills the whole window, so subclasses need no
            // layout of their own.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /**
     * 页面列表滚动状态变化，子类按需处理
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 页面列表滚动，子类按需处理
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
