package com.dorverel.app.lib_common_ui.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成背景：从左到右的渐变色加圆角
 */
public class CreateDrawabeUtils {

    /**
     * 圆角依次为 左上、右上、右下、左下 各一对 x,y 半径
     */
    public static Drawable CreateGradientDrawable(int[] colors, int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8) {
        return CreateGradientDrawable(colors, new float[]{r1, r2, r3, r4, r5, r6, r7, r8});
    }

    public static Drawable CreateGradientDrawable(int[] colors, float[] radii) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
