/*
 * Shows the bean's content string as styled HTML in a single padded TextView, replacing the
 * previous text on each update.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.RichTextBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.util.DimensionUtil;

/**
 * 富文本：按 HTML 显示
 */
public class RichTextView extends BaseVewLinearlayout {
    private TextView textView;

    public RichTextView(Context context) {
        super(context);
        textView = new TextView(context);
        int padding = DimensionUtil.dp2px(12);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);
    }

    @Override
    public void updateView(BaseViewObject data) {
        // FROM_HTML_MODE_COMPACT separates block elements with a single line break instead of a
        // blank line.
        textView.setText(HtmlCompat.fromHtml(((RichTextBean) data).getContent().getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
