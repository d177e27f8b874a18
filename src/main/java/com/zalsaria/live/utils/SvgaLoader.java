package com.zalsaria.live.utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Plays an SVGA animation in a view, from the app's assets or from a URL.
 */
public class SvgaLoader {

    /** Plays the asset {@code name} (for example "typing.svga") in {@code view}. */
    public static void load(String name, SVGAImageView view) {
        if (view == null) {
            return;
        }
        new SVGAParser(view.getContext()).decodeFromAssets(name, completion(view));
    }

    /** Plays the animation at {@code url} in {@code view}. */
    public static void loadUrl(String url, SVGAImageView view) {
        if (view == null) {
            return;
        }
        try {
            new SVGAParser(view.getContext()).decodeFromURL(new URL(url), completion(view));
        } catch (MalformedURLException e) {
            LogUtils.error(e);
        }
    }

    private static SVGAParser.ParseCompletion completion(SVGAImageView view) {
        return new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        };
    }
}
