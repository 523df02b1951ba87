/*
 * Text helpers for empty checks, price styling and strikethrough.
 */
package com.dorverel.app.lib_base.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 文字工具
 */
public class TextUtil {

    /**
     * Accepts only a String; text made only of spaces counts as not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 价格：“¥”和小数部分小一号，如 ¥12.50 中的“12”大
     */
    public static SpannableString changTextViewSize(String price) {
        SpannableString spannableString = new SpannableString("¥" + price);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Searches the text with the ¥ prefix, so indices include it. For 12.50 the string is
        // ¥12.50, the point is at index 3, and characters 3 to 6 (.50) shrink while 12 keeps full
        // size.
        int point = spannableString.toString().indexOf(".");
        // When a dot exists its index is above 0, because index 0 holds ¥; a price with no dot,
        // such as 12, has only the sign shrunk.
        if (point > 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), point, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 中划线（划线价）
     */
    public static void setMidLine(TextView textView) {
        // ORs the flag into the existing paint flags, so other flags such as anti-aliasing stay
        // set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
