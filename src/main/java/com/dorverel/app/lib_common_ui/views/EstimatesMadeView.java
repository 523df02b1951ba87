/*
 * A TextView for XML layouts whose label is built by putting fixed text in front of a given value.
 */
package com.dorverel.app.lib_common_ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品的预估收益标签，如“预估赚 ¥1.20”
 */
public class EstimatesMadeView extends TextView {

    public EstimatesMadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is appended unchanged, so any currency sign must already be part of it.
     */
    public void setTextView(String text) {
        setText("预估赚 " + text);
    }
}
