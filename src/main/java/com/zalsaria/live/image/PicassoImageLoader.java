package com.zalsaria.live.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsaria.live.imagepicker.loader.ImageLoader;

import java.io.File;

/** The picker's cells of the feedback screen, sized to the cell and centred. */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerInside().into(imageView);
    }
}
