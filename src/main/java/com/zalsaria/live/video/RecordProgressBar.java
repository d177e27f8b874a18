/*
 * Progress bar that draws thin vertical marks across its track at stored fractions of its width.
 * Marks keep their insertion order, and adding one, clearing them all or removing the last one
 * each triggers a redraw. onDraw maps every fraction onto the width inside the padding.
 * onFinishInflate sets the default white colour and a width of 2 dp, so both setters only stick
 * when called after inflation.
 */
package com.zalsaria.live.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.LinkedList;
import java.util.List;

public class RecordProgressBar extends ProgressBar {
    private int markColor;
    private int markWidth;

    private List<Float> marks = new LinkedList<>();

    // 标记画笔
    private Paint markPaint = new Paint();

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * percent is a fraction from 0 to 1, because onDraw multiplies it directly by the padded
     * width.
     */
    public void addMark(float percent) {
        this.marks.add(percent);
        invalidate();
    }

    public void clearMarks() {
        marks.clear();
        invalidate();
    }

    public void removeLastMark() {
        if (marks.size() > 0) {
            marks.remove(marks.size() - 1);
            invalidate();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getWidth() - getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getHeight() - getPaddingBottom();

        for (float mark : marks) {
            // Example: left padding 10, right edge 310 and mark 0.5 give 10 + 300 × 0.5 = 160, so
            // with markWidth 2 the rect spans 159 to 161. Fractions outside 0 to 1 land outside
            // the padded area.
            int align = (int) (paddingLeft + (paddingRight - paddingLeft) * mark);
            canvas.drawRect(align - markWidth / 2.0f, paddingTop, align + markWidth / 2.0f, paddingBottom, markPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        markColor = Color.WHITE;
        // 标记宽度按显示密度缩放
        markWidth = (int) (2 * getResources().getDisplayMetrics().density);

        markPaint.setColor(markColor);
        markPaint.setStyle(Paint.Style.FILL);
    }

    public void setMarkColor(int markColor) {
        this.markColor = markColor;
        markPaint.setColor(markColor);
    }

    /**
     * Does not invalidate, so the new width appears on the next redraw.
     */
    public void setMarkWidth(int markWidth) {
        this.markWidth = markWidth;
    }
}
