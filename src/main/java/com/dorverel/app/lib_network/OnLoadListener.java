package com.dorverel.app.lib_network;

/**
 * 请求结果回调，在主线程回调
 */
public interface OnLoadListener<T> {
    void success(T result);

    /**
     * reason 为 OkHttpException
     */
    void fail(Object reason);
}
