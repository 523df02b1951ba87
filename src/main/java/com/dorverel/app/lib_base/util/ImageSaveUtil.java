/*
 * Loads a drawable from a file path and closes the stream whether decoding succeeds or not.
 */
package com.dorverel.app.lib_base.util;

import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地保存的图片
 */
public class ImageSaveUtil {

    /**
     * 读取本地图片，文件不存在时抛出异常
     */
    public static Drawable getImageDrawable(String path) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            // createFromStream returns null rather than throwing when the file is not a decodable
            // image.
            return Drawable.createFromStream(in, path);
        } finally {
            in.close();
        }
    }
}
