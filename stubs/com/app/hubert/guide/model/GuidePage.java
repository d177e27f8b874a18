// Stand-in for NewbieGuide (model.GuidePage): one overlay page, its guide layout and the views it
// highlights.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    /** One highlighted view: its shape, corner radius and padding in pixels, and tap options. */
    public static class Area {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final HighlightOptions options;

        Area(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }

    private final List<Area> highLights = new ArrayList<>();
    private int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding) {
        return addHighLight(view, shape, 0, padding, null);
    }

    /**
     * The RelativeGuide argument is dropped in this stub, so no guide layout is placed beside the
     * highlight, unlike NewbieGuide, which lays that layout out next to the view.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new Area(view, shape, round, padding, null));
        return this;
    }

    public GuidePage addHighLight(View view, HighlightOptions options) {
        highLights.add(new Area(view, HighLight.Shape.RECTANGLE, 0, 0, options));
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        this.layoutResId = resId;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public List<Area> getHighLights() {
        return highLights;
    }
}
