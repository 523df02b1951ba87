/*
 * Draws group headers for a RecyclerView whose items are grouped by the text the callback returns
 * for each adapter position. getItemOffsets reserves a header-high gap above each group's first
 * item, and onDraw paints a header into that gap. onDrawOver paints a pinned header for the
 * topmost visible item at the list top. All three rely on isGroupFirst, which compares
 * neighbouring positions' texts, so the callback must answer for every position the adapter holds.
 */
package com.dorverel.app.lib_common_ui.addressselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题：每组第一项上方留出标题位置画出字母，列表顶部悬停当前组的字母，
 * 下一组的标题顶上来时把它推上去。字母由 BindItemTextCallback 按位置给出
 */
public class HoverItemDecoration extends RecyclerView.ItemDecoration {
    private final BindItemTextCallback callback;
    private final int height;
    private final int padding;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface BindItemTextCallback {
        String getItemText(int position);
    }

    public HoverItemDecoration(Context context, BindItemTextCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // Header height is 28dp and the text inset is 15dp, converted to pixels; at density 3 that
        // is 84 and 45 px.
        height = (int) (28 * density);
        padding = (int) (15 * density);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
    }

    private boolean isGroupFirst(int position) {
        // Position 0 always starts a group; otherwise a change of text from the previous position
        // does. TextUtils.equals treats two nulls as equal, so consecutive null texts form one
        // group.
        return position == 0 || !TextUtils.equals(callback.getItemText(position), callback.getItemText(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
            // Only the top offset is set, so items inside a group sit flush and no header appears
            // between them.
            outRect.set(0, height, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
                // The header fills the gap reserved by getItemOffsets, from the child top minus
                // height down to the child top.
                drawHeader(c, parent, child.getTop() - height, callback.getItemText(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        // 下一组的第一项快到顶部时，悬停标题跟着上移
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            // Push-up rule: the incoming header's top is next.getTop() - height, and once that is
            // less than one header height the pinned header moves with it. With height 84 and next
            // top 120, 120 - 84 = 36 < 84, so top = 120 - 168 = -48 and the pinned header's bottom
            // sits at 36, touching the incoming header.
            if (nextPosition != RecyclerView.NO_POSITION && isGroupFirst(nextPosition) && next.getTop() - height < height) {
                top = next.getTop() - 2 * height;
            }
        }
        drawHeader(c, parent, top, callback.getItemText(position));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, bgPaint);
        // The baseline centres the text vertically using (height + textSize) / 2 minus half the
        // descent; with height 84 and textSize 42 the baseline is top + 63 minus half the descent.
        c.drawText(text, parent.getPaddingLeft() + padding, top + (height + textPaint.getTextSize()) / 2 - textPaint.descent() / 2, textPaint);
    }
}
