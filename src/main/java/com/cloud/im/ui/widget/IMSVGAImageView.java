/*
 * Animation view that lets its base detach handling run only when it sits in an IMSVGActivity that
 * reports itself finished.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cloud.im.ui.IMSVGActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class IMSVGAImageView extends SVGAImageView {
    private Context context;

    public IMSVGAImageView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any other host context, or an unfinished activity, skips the base call entirely.
        if (context instanceof IMSVGActivity) {
            if (((IMSVGActivity) context).isFinished()) {
                super.onDetachedFromWindow();
            }
        }
    }
}
