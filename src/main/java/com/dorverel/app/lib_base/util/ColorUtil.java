/*
 * Turns server color strings into Android color ints and splits color ints back into channels.
 */
package com.dorverel.app.lib_base.util;

import android.graphics.Color;

/**
 * 颜色工具：解析服务器给的 #rrggbb、#aarrggbb 与 rgba(r,g,b,a)
 */
public class ColorUtil {

    /**
     * Spaces are removed first, so rgba( 255, 0, 0, 0.5 ) parses. Alpha is a 0–1 fraction scaled
     * to 0–255: 0.5 * 255 = 127.5 rounds to 128. Other strings go to Color.parseColor, which
     * throws IllegalArgumentException for formats it does not know.
     */
    public static int formtColor(String color) {
        String s = color.replace(" ", "");
        if (s.startsWith("rgba(")) {
            String[] parts = s.substring(s.indexOf('(') + 1, s.indexOf(')')).split(",");
            int alpha = Math.round(Float.parseFloat(parts[3]) * 255);
            return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        return Color.parseColor(s);
    }

    /**
     * @return {a, r, g, b}
     */
    public static int[] getColorARGB(int color) {
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }
}
