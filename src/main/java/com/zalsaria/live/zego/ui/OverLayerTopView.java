/*
 * Draws the image, then a rounded bracket at each of the four corners, all in one color read from
 * the stoke_color attribute with a fixed default. onSizeChanged derives the stroke width, corner
 * radius and bar length from the view width. It also builds the inset rectangle the brackets hug,
 * and until it has run onDraw draws nothing. Each corner is two solid bars drawn with mLinePaint
 * and one quarter arc stroked with mLineCirclePaint.
 */
package com.zalsaria.live.zego.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalsaria.live.R;

public class OverLayerTopView extends AppCompatImageView {

  private Paint mLinePaint;
  private Paint mLineCirclePaint;

  private int mStokeColor;
  /**
   * Only initPaint sees this starting value; onSizeChanged replaces it, mRadius and mLineLength
   * before any bracket can be drawn.
   */
  private int mStokeWidth = 4;
  private int mRadius = 50;
  private int mLineLength = 100;

  /**
   * Reused for every arc, so drawing allocates no RectF per frame.
   */
  private RectF mTempRectF = new RectF();

  private Rect mCenterRect;

  public OverLayerTopView(Context context) {
    this(context, null);
  }

  public OverLayerTopView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OverLayerTopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read first because initPaint copies mStokeColor into both paints.
    getAttributeSet(context, attrs);
    init(context);
  }

  private void getAttributeSet(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OverLayerTopView);
    mStokeColor = ta.getColor(R.styleable.OverLayerTopView_stoke_color,
        Color.parseColor("#FF7AEA"));
    ta.recycle();
  }

  private void init(Context context) {
    initPaint();
  }

  private void initPaint() {
    // Left in the default fill style, so drawRect paints the straight bars solid.
    mLinePaint = new Paint();
    // 设置颜色
    mLinePaint.setColor(mStokeColor);

    mLineCirclePaint = new Paint();
    // Stroke style makes drawArc trace only the curve, centered on the oval's outline.
    mLineCirclePaint.setStyle(Paint.Style.STROKE);
    // 设置圆弧宽度
    mLineCirclePaint.setStrokeWidth(mStokeWidth);
    // 设置颜色
    mLineCirclePaint.setColor(mStokeColor);
    // 抗锯齿
    mLineCirclePaint.setAntiAlias(true);
  }

  private void setRectF(int left, int top, int right, int bottom) {
    mTempRectF.left = left;
    mTempRectF.top = top;
    mTempRectF.right = right;
    mTempRectF.bottom = bottom;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // With no size there is no rectangle to place brackets around, and returning here also skips
    // super.onDraw, so the image is not drawn either.
    if (mCenterRect == null) {
      return;
    }
    // The image is drawn first, so the brackets show over it where they overlap.
    super.onDraw(canvas);
    drawLine(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The int cast truncates: at w = 1000 the stroke is 6, the radius 80 and the bar length 200,
    // while below w = 167 the stroke becomes 0, which Paint draws as a hairline.
    mStokeWidth = (int) (w * 0.006f);
    mLineCirclePaint.setStrokeWidth(mStokeWidth);
    mRadius = (int) (w * 0.08f);
    mLineLength = (int) (w * 0.2f);
    // Inset by one stroke on each side so the bars drawn just outside it stay inside the view: at
    // 1000 × 800 it spans 6,6 to 994,794.
    mCenterRect = new Rect(mStokeWidth,
        mStokeWidth,
        w - mStokeWidth,
        h - mStokeWidth);
  }

  /**
   * Each corner is a horizontal bar, a vertical bar and a joining arc. The bars fill the
   * stroke-wide band between mCenterRect and the view edge, and each oval is shifted half a stroke
   * so the arc's centerline meets the bars. At 1000 × 800 the lower left corner draws a bar from x
   * 80 to 286 at y 794 to 800, a bar from x 0 to 6 at y 514 to 714, and an oval from 3,631 to
   * 166,797.
   */
  private void drawLine(Canvas canvas) {
    // left bottom line
    canvas.drawRect(
        mCenterRect.left - mStokeWidth + mRadius,
        mCenterRect.bottom,
        mCenterRect.left + mRadius + mLineLength,
        mCenterRect.bottom + mStokeWidth, mLinePaint);

    // left line
    canvas.drawRect(
        mCenterRect.left - mStokeWidth,
        mCenterRect.bottom - mRadius - mLineLength,
        mCenterRect.left,
        mCenterRect.bottom - mRadius, mLinePaint);

    // left bottom radius
    setRectF(mCenterRect.left - mStokeWidth / 2,
        mCenterRect.bottom - mStokeWidth / 2 - mRadius * 2,
        mCenterRect.left + mRadius * 2,
        mCenterRect.bottom + mStokeWidth / 2);
    // Angles run clockwise from the positive x axis, so 90 to 180 sweeps from the oval's bottom to
    // its left side.
    canvas.drawArc(mTempRectF, 90, 90, false, mLineCirclePaint);

    // left top line
    canvas.drawRect(
        mCenterRect.left - mStokeWidth + mRadius,
        mCenterRect.top - mStokeWidth,
        mCenterRect.left + mRadius + mLineLength,
        mCenterRect.top, mLinePaint);

    // left line
    canvas.drawRect(
        mCenterRect.left - mStokeWidth,
        mCenterRect.top + mRadius,
        mCenterRect.left,
        mCenterRect.top + mRadius + mLineLength, mLinePaint);

    // left top radius
    setRectF(mCenterRect.left - mStokeWidth / 2,
        mCenterRect.top - mStokeWidth / 2,
        mCenterRect.left + mRadius * 2,
        mCenterRect.top + mStokeWidth / 2 + mRadius * 2);
    // 180 to 270 is the upper left quarter.
    canvas.drawArc(mTempRectF, 180, 90, false, mLineCirclePaint);

    // right top line
    canvas.drawRect(
        mCenterRect.right - mRadius - mLineLength,
        mCenterRect.top - mStokeWidth,
        mCenterRect.right + mStokeWidth - mRadius,
        mCenterRect.top, mLinePaint);

    // right line
    canvas.drawRect(
        mCenterRect.right,
        mCenterRect.top + mRadius,
        mCenterRect.right + mStokeWidth,
        mCenterRect.top + mRadius + mLineLength,
        mLinePaint);

    // Right corners mirror the left, with the oval's right edge half a stroke past
    // mCenterRect.right; 270 to 360 is the upper right quarter.
    setRectF(mCenterRect.right - mRadius * 2,
        mCenterRect.top - mStokeWidth / 2,
        mCenterRect.right + mStokeWidth / 2,
        mCenterRect.top + mStokeWidth / 2 + mRadius * 2);
    // right top radius
    canvas.drawArc(mTempRectF, 270, 90, false, mLineCirclePaint);

    // right bottom line
    canvas.drawRect(
        mCenterRect.right - mRadius - mLineLength,
        mCenterRect.bottom,
        mCenterRect.right + mStokeWidth - mRadius,
        mCenterRect.bottom + mStokeWidth, mLinePaint);

    // right line
    canvas.drawRect(
        mCenterRect.right,
        mCenterRect.bottom - mRadius - mLineLength,
        mCenterRect.right + mStokeWidth,
        mCenterRect.bottom - mRadius,
        mLinePaint);

    // right bottom radius
    setRectF(mCenterRect.right - mRadius * 2,
        mCenterRect.bottom - mStokeWidth / 2 - mRadius * 2,
        mCenterRect.right + mStokeWidth / 2,
        mCenterRect.bottom + mStokeWidth / 2);
    // 0 to 90 sweeps from the right side down to the bottom.
    canvas.drawArc(mTempRectF, 0, 90, false, mLineCirclePaint);
  }
}
