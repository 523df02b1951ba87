/*
 * Downloads an image over HTTP on the calling thread and wraps the decoded bitmap in a drawable
 * bound to the app's resources. It must run off the main thread, where Android rejects network
 * access, and every failure comes out as an IOException.
 */
package com.dorverel.app.lib_base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorverel.app.lib_base.global.ApplicationGlobals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 下载网络图片（同步），地址无效、下载失败或不是图片时抛出异常
     */
    public static Drawable getImageFromNetwork(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Three-second limits on connecting and on each read keep a stalled server from blocking
        // the caller indefinitely; a timeout raises SocketTimeoutException, which is an
        // IOException.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null instead of throwing for data it cannot decode, so that
            // case is turned into an exception here.
            if (bitmap == null) {
                throw new IOException("不是图片: " + url);
            }
            return new BitmapDrawable(ApplicationGlobals.getApplication().getResources(), bitmap);
        } finally {
            // disconnect runs after the stream closes, both on success and on every thrown
            // exception.
            connection.disconnect();
        }
    }
}
