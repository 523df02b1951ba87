package com.dorverel.app.lib_base.util;

/**
 * 文字工具
 */
public class TextUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
