/*
 * Gives static access to the Application by casting BaseApplication.context; it returns null if
 * that field has not been set yet.
 */
package com.dorverel.app.lib_base.global;

import android.app.Application;

import com.dorverel.app.BaseApplication;

/**
 * 全局的Application
 */
public class ApplicationGlobals {

    public static Application getApplication() {
        return (Application) BaseApplication.context;
    }
}
