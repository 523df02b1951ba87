/*
 * An Application that stores itself in a static context when created. A static initializer sets
 * the classic header and footer as the defaults for SmartRefreshLayout.
 */
package com.dorverel.app;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * 基础Application，保存全局的Context
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, and after that it holds the Application itself, which lives as
     * long as the process.
     */
    public static Context context;

    static {
        // 所有下拉刷新、上拉加载默认用经典的头和尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The static block runs when this class is initialised, before onCreate, so the
                // defaults are set before any layout is built. A layout that sets its own header
                // or footer is not affected.
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
