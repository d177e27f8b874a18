/*
 * Loads an SVGA file from the app's assets by name and, once it is parsed, sets it on the view and
 * starts it; failures are only logged.
 */
package com.cloud.im.ui.util;

import android.util.Log;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an SVGA animation from the app's assets in an SVGAImageView; a missing asset leaves the
 * view as it is.
 */
public class SvgaLoader {

    public static void load(String name, SVGAImageView view) {
        loadAsset(name, view);
    }

    public static void loadAsset(String name, SVGAImageView view) {
        if (view == null) {
            return;
        }
        // The asset is opened only to check that it exists and is closed again; the parser then
        // reads it by name, so a missing file is logged and parsing never starts.
        try (InputStream in = view.getContext().getAssets().open(name)) {
            new SVGAParser(view.getContext()).parse(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Runs once parsing completes; the view then gets the animation and starts
                    // playing it.
                    view.setVideoItem(videoItem);
                    view.startAnimation();
                }

                @Override
                public void onError() {
                    Log.e("SvgaLoader", "cannot parse " + name);
                }
            });
        } catch (IOException e) {
            Log.e("SvgaLoader", "no asset " + name);
        }
    }
}
