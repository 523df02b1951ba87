package com.dorverel.app;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application，保存全局的Context
 */
public class BaseApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
