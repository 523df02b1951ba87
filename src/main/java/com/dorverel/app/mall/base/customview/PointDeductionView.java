/*
 * A TextView for XML layouts that shows a points-deduction amount after a fixed label.
 */
package com.dorverel.app.mall.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品的积分抵扣标签，如“积分抵扣 ¥5.00”
 */
public class PointDeductionView extends TextView {

    public PointDeductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pass the bare amount, since the ¥ sign is added here: "5.00" gives "积分抵扣 ¥5.00".
     */
    public void setTextView(String deduceValue) {
        setText("积分抵扣 ¥" + deduceValue);
    }
}
