/*
 * ImageSpan that can center its drawable on the middle of the text while the line keeps the font's
 * height. For ALIGN_MIDDLE it reports the drawable width plus extra spacing and draws the image
 * shifted to the text's center; any other alignment is handled by ImageSpan unchanged.
 */
package com.dorverel.app.mall.base.sort.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 可与文字垂直居中对齐的图片 Span。verticalAlignment 为 {@link #ALIGN_MIDDLE} 时居中，
 * 否则同 ImageSpan；fontWidthMultiple 为图片后留出的空白（字宽的倍数）
 */
public class UIAlignMiddleImageSpan extends ImageSpan {
    public static final int ALIGN_MIDDLE = -100;
    private final float mFontWidthMultiple;

    public UIAlignMiddleImageSpan(Drawable d, int verticalAlignment, float fontWidthMultiple) {
        super(d, verticalAlignment);
        mFontWidthMultiple = fontWidthMultiple;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        if (fm != null) {
            // The line metrics are copied from the font, so a tall drawable does not make the line
            // taller.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        // Example: a bounds right of 40, 子 measuring 14 px and a multiple of 0.5 give 40 + 7 = 47.
        return (int) (d.getBounds().right + paint.measureText("子") * mFontWidthMultiple);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // 文字中线：基线 y 加上 (descent + ascent) / 2
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
