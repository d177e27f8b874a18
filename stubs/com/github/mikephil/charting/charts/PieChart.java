// Stand-in for MPAndroidChart 2.x (charts.PieChart): keeps its data and settings and draws the
// slices as plain arcs (ring when the hole is on); no animation, touch or text drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Draws only the slice arcs, unlike MPAndroidChart, which also draws the legend, description,
 * centre text, slice labels and percent values; here those settings are kept but never drawn or
 * used.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private boolean rotationEnabled = true;
    private String description = "";
    private String centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only redraws at once, while MPAndroidChart animates the chart along x over durationMillis.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignored in this stub; MPAndroidChart applies it to the description text.
     */
    public void setDescriptionTextSize(float size) {
    }

    /**
     * Ignored in this stub; MPAndroidChart draws the description at this point.
     */
    public void setDescriptionPosition(float x, float y) {
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> values = set.getYVals();
        float total = 0f;
        for (Entry e : values) {
            total += Math.max(0f, e.getVal());
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = drawHole ? size / 2f * (1f - holeRadiusPercent / 100f) : size / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float inset = stroke / 2f;
        RectF oval = new RectF(inset, inset, size - inset, size - inset);
        float start = 270f;
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.max(0f, values.get(i).getVal()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), false, paint);
            start += sweep;
        }
    }
}
