package com.dorverel.app.lib_ad.ad;

/**
 * Stand-in for the ad SDK wrapper's error callback (the ad SDK can't be had): told when an ad
 * can't be shown, with the SDK's error code and message.
 */
public interface MyAdErrorListener {
    void onAdError(int code, String data);
}
