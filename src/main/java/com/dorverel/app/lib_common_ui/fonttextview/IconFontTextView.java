/*
 * Plain TextView subclass with the code and XML constructors; it adds no behaviour, so the icon
 * typeface and glyph are set on it from outside.
 */
package com.dorverel.app.lib_common_ui.fonttextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示图标字体字形的TextView，字体和字形由 IconImageUtils.setImage 设置
 */
public class IconFontTextView extends TextView {

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
