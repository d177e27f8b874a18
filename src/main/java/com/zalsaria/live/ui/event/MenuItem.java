/*
 * Immutable description of one menu entry: a type code, plain text, a click handler and optional
 * styled text.
 */
package com.zalsaria.live.ui.event;

import android.text.SpannableString;
import android.view.View;

public class MenuItem {
    private int type;
    private String text;
    private View.OnClickListener clickListener;
    private SpannableString spannableText;

    /**
     * Leaves spannableText null; the four-argument constructor supplies styled text.
     */
    public MenuItem(int type, String text, View.OnClickListener clickListener) {
        this.type = type;
        this.text = text;
        this.clickListener = clickListener;
    }

    public int getType() {
        return type;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Null for items built with the three-argument constructor, so a caller wanting styled text
     * has to check for null.
     */
    public SpannableString getSpannableText() {
        return spannableText;
    }

    public String getText() {
        return text;
    }

    public MenuItem(int type, String text, View.OnClickListener clickListener,
                    SpannableString spannableText) {
        this.type = type;
        this.text = text;
        this.clickListener = clickListener;
        this.spannableText = spannableText;
    }
}
