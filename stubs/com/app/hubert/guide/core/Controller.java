// Stand-in for NewbieGuide (core.Controller): puts the guide pages over the activity one after
// another (a tap moves on), counts the showings per label and removes the overlay.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the library, which defers showing by posting to its parent view, this stub does
     * everything inside this call: it raises the stored count, adds the overlay and calls
     * onShowed. A guide that is already showing is not added again.
     */
    void show() {
        int shown = prefs.getInt(builder.label, 0);
        if ((!builder.alwaysShow && shown >= builder.showCounts) || builder.guidePages.isEmpty()) {
            return;
        }
        // The overlay goes into the activity's content view, where the library uses the window's
        // decor view. If there is no content view, nothing is shown and the count is not raised.
        ViewGroup decor = builder.activity.findViewById(android.R.id.content);
        if (decor == null || isShowing()) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        current = 0;
        overlay = new PageView(builder.activity);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        overlay.removeAllViews();
        GuidePage page = builder.guidePages.get(current);
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), overlay, true);
        }
        overlay.invalidate();
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void remove() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** Darkens the screen except the page's highlights; a tap on a highlight runs its listener. */
    private class PageView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB2000000);
        }

        private RectF bounds(GuidePage.Area area) {
            Rect rect = new Rect();
            int[] me = new int[2];
            int[] it = new int[2];
            getLocationInWindow(me);
            area.view.getLocationInWindow(it);
            rect.set(it[0] - me[0], it[1] - me[1], it[0] - me[0] + area.view.getWidth(), it[1] - me[1] + area.view.getHeight());
            RectF r = new RectF(rect);
            r.inset(-area.padding, -area.padding);
            return r;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (GuidePage.Area area : builder.guidePages.get(current).getHighLights()) {
                RectF r = bounds(area);
                if (area.shape == HighLight.Shape.CIRCLE) {
                    path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                } else if (area.shape == HighLight.Shape.OVAL) {
                    path.addOval(r, Path.Direction.CW);
                } else {
                    path.addRoundRect(r, area.round, area.round, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (GuidePage.Area area : builder.guidePages.get(current).getHighLights()) {
                if (area.options != null && area.options.onClickListener != null && bounds(area).contains(event.getX(), event.getY())) {
                    area.options.onClickListener.onClick(area.view);
                    return true;
                }
            }
            if (current < builder.guidePages.size() - 1) {
                current++;
                showPage();
            } else {
                remove();
            }
            return true;
        }
    }
}
