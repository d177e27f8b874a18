/*
 * Clips the image drawn by the base ImageView to a rectangle whose four corners can each have
 * their own radius. Radii come from styled attributes in init or from setRadius, and onLayout
 * caches the view size. onDraw uses both: it draws the image into an offscreen layer, builds the
 * corner path, and erases the pixels outside it with a blend mode chosen by API level. In init, a
 * corner attribute that resolves to 0 falls back to the shared radius.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.im.ui.R;

public class CornerImageView extends AppCompatImageView {
    /**
     * Per-corner radii in pixels. onDraw reads only the four corner fields, while radius serves
     * only as the fallback applied in init.
     */
    private int radius, leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius;
    private int defaultRadius = 0;
    /**
     * Cached in onLayout and 0 until the first layout, so before then onDraw works with an empty
     * rectangle.
     */
    private float width;
    private float height;

    private RectF srcRectF = new RectF();
    private Paint paint = new Paint();
    private Path path = new Path();
    private Path srcPath = new Path();
    private PorterDuffXfermode xfermode;

    public CornerImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // API 27 and below keep the image where the rounded path is drawn (DST_IN). Newer levels
        // instead draw the leftover corner pieces and erase them (DST_OUT), matching the two
        // branches in onDraw.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);

        radius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_left_bottom_radius, defaultRadius);

        // An attribute left at 0 takes the shared value. For example, radius 12 with only
        // left_top_radius 4 gives corners 4, 12, 12, 12, and an explicit 0 cannot override the
        // shared radius.
        if (defaultRadius == leftTopRadius) leftTopRadius = radius;
        if (defaultRadius == rightTopRadius) rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius;
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        srcRectF.set(0, 0, width, height);
        // The offscreen layer makes the blend mode act only on the image just drawn, not on what
        // lies under the view; restore at the end composites it back.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        paint.reset();
        path.reset();
        // The rounded path is built only if opposite corners fit; otherwise the plain rectangle
        // is used. For example, a width of 100 with a
        // largest left radius of 30 and a largest right radius of 40 needs 70 <= 100. Height uses
        // a strict comparison.
        int topMax = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int leftMax = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= topMax && height > leftMax) {
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point is the rectangle corner, so it
            // approximates a circular arc rather than tracing one exactly.
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
        } else {
            path.addRect(srcRectF, Path.Direction.CW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {
            // The rectangle minus the rounded shape leaves the four corner pieces, which DST_OUT
            // erases from the layer.
            srcPath.addRect(srcRectF, Path.Direction.CW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }
        paint.setXfermode(null);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored as floats for the layer and path math in onDraw.
        width = getWidth();
        height = getHeight();
    }

    /**
     * Values are used as given: unlike in init, a 0 corner does not fall back to radius, and the
     * new corners show the next time onDraw runs.
     */
    public void setRadius(int radius, int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius) {
        this.radius = radius;
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightBottomRadius = rightBottomRadius;
    }

}
