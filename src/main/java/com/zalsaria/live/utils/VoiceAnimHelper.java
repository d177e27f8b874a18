/*
 * Toggles the playing look of a voice intro. start marks the time label and the icon selected, so
 * selector drawables and colors can switch, and stop clears both.
 */
package com.zalsaria.live.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The playing state of a voice intro: the icon animates and is marked selected while the voice
 * plays.
 */
public class VoiceAnimHelper {
    private final TextView timeView;
    private final ImageView iconView;

    public VoiceAnimHelper(TextView timeView, ImageView iconView) {
        this.timeView = timeView;
        this.iconView = iconView;
    }

    public void start() {
        iconView.setSelected(true);
        timeView.setSelected(true);
        // The drawable is read again on each call, so one swapped into the icon later is the one
        // started. A drawable that is not Animatable only gets the selected state.
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stop() {
        iconView.setSelected(false);
        timeView.setSelected(false);
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
