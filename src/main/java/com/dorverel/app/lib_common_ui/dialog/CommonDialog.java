/*
 * Confirm dialog built from dialog_common. The constructor sets the content text and routes both
 * buttons to one OnCloseListener, passing false for the negative button and true for the positive
 * one. Title and button texts are set afterwards with setters that hide a view whose text is null
 * or empty. A click doesn't dismiss the dialog; the listener receives the dialog so it can close
 * it.
 */
package com.dorverel.app.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorverel.app.lib_common_ui.R;

/**
 * 通用提示对话框：标题、内容、取消和确定按钮；按钮文字或标题为空时隐藏
 */
public class CommonDialog extends Dialog {
    private TextView titleText;
    private TextView negativeText;
    private TextView positiveText;

    public CommonDialog(Context context, int themeResId, String content, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        titleText = findViewById(R.id.common_dialog_title);
        negativeText = findViewById(R.id.common_dialog_negative);
        positiveText = findViewById(R.id.common_dialog_positive);
        TextView contentText = findViewById(R.id.common_dialog_content);
        contentText.setText(content);
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null because clicks call it directly.
                listener.onClick(CommonDialog.this, false);
            }
        });
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommonDialog.this, true);
            }
        });
    }

    public CommonDialog setNegativeButton(String text) {
        negativeText.setText(text);
        negativeText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * This String overload is picked over Dialog.setTitle(CharSequence) for String arguments, and
     * it sets the layout's own title view.
     */
    public CommonDialog setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * colorHex 如 "#FF0000"
     */
    public void setPositiveButton(String text, String colorHex) {
        positiveText.setText(text);
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name such as "red", and
        // throws IllegalArgumentException otherwise, even when the text is empty.
        positiveText.setTextColor(Color.parseColor(colorHex));
        positiveText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setCancel(boolean cancel) {
        // Passes through to Dialog.setCancelable; false stops the back key from closing the
        // dialog.
        setCancelable(cancel);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
