/*
 * Builds GradientDrawable backgrounds with a left-to-right color gradient and a radius for each
 * corner; the int overload only packs its eight values into the float array form.
 */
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
    public static Drawable CreateGradientDrawable(int[] colors, int topLeftX, int topLeftY, int topRightX, int topRightY, int bottomRightX, int bottomRightY, int bottomLeftX, int bottomLeftY) {
        // The packing order matches what GradientDrawable.setCornerRadii expects: x then y for
        // each corner, going clockwise from top-left.
        return CreateGradientDrawable(colors, new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY});
    }

    public static Drawable CreateGradientDrawable(int[] colors, float[] radii) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
