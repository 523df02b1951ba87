/*
 * Converts dp to pixels using the display density of the application context, through a new
 * ScreenTools object on each call.
 */
package com.dorverel.app.lib_base.util;

import com.dorverel.app.lib_base.global.ApplicationGlobals;

/**
 * 尺寸换算
 */
public class DimensionUtil {

    public static int dp2px(int dp) {
        return ScreenTools.instance(ApplicationGlobals.getApplication()).dip2px(dp);
    }
}
