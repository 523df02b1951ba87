/*
 * Shows short toasts, either from the application context or centered on screen from a context the
 * caller passes in.
 */
package com.dorverel.app.lib_base.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dorverel.app.lib_base.global.ApplicationGlobals;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * Uses the application context, so it can be called without an activity, but it still needs a
     * thread with a Looper, usually the main thread.
     */
    public static void show(String msg) {
        Toast.makeText(ApplicationGlobals.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
