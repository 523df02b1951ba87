package com.dorverel.app.lib_ad.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK wrapper (the ad SDK can't be had): there is never an ad to show here, so
 * every splash request reports no fill through onAdError on the main thread, as the SDK reports a
 * failed request, and the caller's fallback runs.
 */
public class AdImpl {
    /** the SDK's "no ad filled" error */
    public static final int NO_FILL = 40020;
    private static final AdImpl instance = new AdImpl();

    public static AdImpl getInstance() {
        return instance;
    }

    public void showSplash(Activity activity, ViewGroup container, String adId, String width, String height,
                           final MyAdErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(NO_FILL, "暂无广告");
            }
        });
    }
}
