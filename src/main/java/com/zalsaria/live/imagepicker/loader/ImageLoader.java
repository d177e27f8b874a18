package com.zalsaria.live.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Draws a picked picture into a cell of the picker's grid. */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
