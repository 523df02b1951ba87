/*
 * Base class for the app's API services. It builds a POST form or a GET query from a parameter
 * map, sends it asynchronously on one shared OkHttpClient, and maps the JSON reply to a bean
 * class. Every request carries the stored session id and a UA header, and a non-empty sid header
 * in a response overwrites the stored one. Results and every failure are posted to the main
 * thread, with failures wrapped in OkHttpException.
 */
package com.dorverel.app.lib_network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorverel.app.lib_base.appup.bean.AppUpBean;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_network.basebean.AuthorizationBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：POST表单(call)或GET(callGet)，Json解析为bean，在主线程回调。
 * 服务器 code 为200时 success，否则 fail(OkHttpException)。
 * 请求头带会话 sid（APP_SID）和 ua，服务器返回的 sid 存为 APP_SID。
 */
public class BaseServiceImp {
    /**
     * Compared with the "code" field of the JSON body; the HTTP status is not looked at.
     */
    private static final int SUCCESS = 200;
    /**
     * Static, so every service instance and subclass shares one connection pool and one thread
     * pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Used to read and write the stored sid; setContext lets long-lived singletons swap it.
     */
    protected Context context;

    public BaseServiceImp(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected void call(String url, HashMap<String, String> params, OnLoadListener listener, Class<?> beanClass) {
        FormBody.Builder body = new FormBody.Builder();
        // Null values are skipped, so {"a":"1","b":null} posts only a=1.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        send(newRequest(url).post(body.build()).build(), listener, beanClass);
    }

    protected void callGet(String url, HashMap<String, String> params, OnLoadListener listener, Class<?> beanClass) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, synchronously on the
        // caller's thread; the parameters are added after any query already in the url.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(newRequest(httpUrl.build().toString()).get().build(), listener, beanClass);
    }

    private Request.Builder newRequest(String url) {
        // The sid is read for each request, so the newest stored value is sent; with none stored,
        // the header is empty.
        return new Request.Builder().url(url)
                .header("sid", String.valueOf(SharedPreferencesUtils.get(context, "APP_SID", "")))
                .header("ua", AppUtils.getUA());
    }

    private void send(Request request, final OnLoadListener listener, final Class<?> beanClass) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "网络连接失败，请稍后再试", ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored before the body is parsed, so a new sid is kept even when the reply
                // reports failure or does not parse.
                String sid = response.header("sid");
                if (!TextUtils.isEmpty(sid)) {
                    SharedPreferencesUtils.put(context, "APP_SID", sid);
                }
                String json = response.body().string();
                try {
                    // The RuntimeException catch turns a non-JSON body, a non-object root, a
                    // missing or non-numeric code, or a bean mapping error into JSON_ERROR.
                    JsonObject result = JsonParser.parseString(json).getAsJsonObject();
                    int code = result.get("code").getAsInt();
                    if (code != SUCCESS) {
                        fail(listener, new OkHttpException(code, string(result.get("msg")), string(result.get("errCode"))));
                        return;
                    }
                    // The whole reply object, code and msg included, is mapped to beanClass, so
                    // beans reach the payload through a field such as data.
                    final Object bean = new Gson().fromJson(result, beanClass);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the main thread, outside the try, so an exception
                            // thrown by listener.success is not turned into a fail callback.
                            listener.success(bean);
                        }
                    });
                } catch (RuntimeException e) {
                    fail(listener, new OkHttpException(OkHttpException.JSON_ERROR, "数据解析失败", ""));
                }
            }
        });
    }

    private static String string(JsonElement element) {
        // A missing or JSON-null element becomes ""; a number such as 1001 becomes "1001".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void fail(final OnLoadListener listener, final OkHttpException exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.fail(exception);
            }
        });
    }

    /**
     * 淘宝授权情况
     */
    public void getTaobaoAuthInfo(OnLoadListener<AuthorizationBean> onLoadListener) {
        callGet(UrlConstants.getInstance().TAOBAO_AUTH_INFO, new HashMap<String, String>(), onLoadListener, AuthorizationBean.class);
    }

    /**
     * 拼多多授权情况
     */
    public void getPddAuthInfo(OnLoadListener<AuthorizationBean> onLoadListener) {
        callGet(UrlConstants.getInstance().PDD_AUTH_INFO, new HashMap<String, String>(), onLoadListener, AuthorizationBean.class);
    }

    /**
     * 版本更新信息
     */
    public void getAppUpInfo(OnLoadListener<AppUpBean> listener) {
        callGet(UrlConstants.getInstance().APP_UP_INFO, new HashMap<String, String>(), listener, AppUpBean.class);
    }
}
