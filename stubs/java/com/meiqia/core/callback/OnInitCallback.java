package com.meiqia.core.callback;

/**
 * Stand-in for the Meiqia chat SDK's init callback (the SDK can't be had): the outcome of
 * MQConfig.init.
 */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
