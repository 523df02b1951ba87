package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

/**
 * Stand-in for the Meiqia chat SDK's MQConfig (the SDK can't be had). init answers on the main
 * thread, as the SDK does: success with this device's client id for a non-empty app key, failure
 * with a message for an empty one.
 */
public class MQConfig {
    public static final int ERROR_CODE_APPKEY_IS_WRONG = 20002;
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

    public static void init(Context context, final String appKey, final OnInitCallback onInitCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    onInitCallback.onFailure(ERROR_CODE_APPKEY_IS_WRONG, "appkey is empty");
                } else {
                    onInitCallback.onSuccess(CLIENT_ID);
                }
            }
        });
    }
}
