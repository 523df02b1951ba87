/*
 * A GridView that asks for as much height as its rows need instead of scrolling.
 */
package com.dorverel.lib_mine.equity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView：高度放开，显示全部行（放在ScrollView里用）
 */
public class NoSrollGridView extends GridView {

    public NoSrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid measure every row; the shift by 2 keeps the
        // size clear of the two high bits that MeasureSpec uses for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
