package com.dorverel.app.lib_base.module;

import android.content.Context;

/**
 * Stand-in for the wrapper around the Bxm games/ads SDK init (the SDK can't be had): init keeps the
 * app id it was given, as the SDK would register it; nothing else happens here.
 */
public class GamesBxmUtils {
    private static String appId;

    public static void init(Context context, String name, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
