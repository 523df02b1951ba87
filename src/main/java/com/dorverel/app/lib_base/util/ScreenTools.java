/*
 * Reads sizes from the display metrics of the application context it keeps. instance creates a new
 * object on every call rather than caching one.
 */
package com.dorverel.app.lib_base.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenTools {

    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 3dp is 8.25
        // and becomes 8, while 2dp is 5.5 and becomes 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; when the resource id is not
        // found, the result is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
