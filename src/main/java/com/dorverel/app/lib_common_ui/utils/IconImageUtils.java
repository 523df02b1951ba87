/*
 * Renders icon-font glyphs into TextViews from a Gson-parsed icon config, and computes the pixel
 * size such an icon takes. Typefaces are loaded from assets on first use and kept in a static map
 * that every call shares.
 */
package com.dorverel.app.lib_common_ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorverel.app.lib_base.util.DimensionUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * 图标字体：图标配置 {"icon":{"unicode":"e694","font_file":"bs1","font_size":21,..},"key":2}，
 * unicode 是字形的十六进制编码，font_file 是 assets 里的字体（font_file.ttf），font_size 是字号(sp)
 */
public class IconImageUtils {
    /**
     * Keyed by font_file; an entry stays for the life of the process, so each font file is read
     * from assets once.
     */
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * The view must be a TextView and the config must hold an "icon" map, or the casts fail.
     */
    public static void setImage(Context context, LinkedTreeMap iconSetModel, View view) {
        LinkedTreeMap icon = (LinkedTreeMap) iconSetModel.get("icon");
        TextView textView = (TextView) view;
        String fontFile = String.valueOf(icon.get("font_file"));
        Typeface typeface = typefaces.get(fontFile);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFile + ".ttf");
            typefaces.put(fontFile, typeface);
        }
        textView.setTypeface(typeface);
        // The hex string is parsed in base 16, so "e694" becomes code 0xE694 and is shown as that
        // single char in the loaded font.
        textView.setText(String.valueOf((char) Integer.parseInt(String.valueOf(icon.get("unicode")), 16)));
        // 没有字号时保留控件原来的字号
        if (icon.get("font_size") instanceof Number) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Number) icon.get("font_size")).floatValue());
        }
    }

    /**
     * 图标的宽度(px)：按 font_size，没有时按 defSize (dp)
     */
    public static int getIconSize(LinkedTreeMap iconSetModel, int defSize) {
        Object icon = iconSetModel == null ? null : iconSetModel.get("icon");
        Object fontSize = icon instanceof LinkedTreeMap ? ((LinkedTreeMap) icon).get("font_size") : null;
        // Unlike setImage, this tolerates a null config or a missing icon. A fractional font_size
        // is truncated, so 21.5 is passed to dp2px as 21.
        return DimensionUtil.dp2px(fontSize instanceof Number ? ((Number) fontSize).intValue() : defSize);
    }
}
