package com.zalsaria.live.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsaria.live.imagepicker.loader.ImageLoader;

import java.io.File;

/** The picker's cells drawn with Glide, scaled down to the cell. */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
