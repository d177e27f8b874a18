package com.zalsaria.live.utils;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays an SVGA animation in a view, from the app's assets (for example "typing.svga") or from a
 * URL. The SVGA player here (stubs/) renders no vector frames: the view runs its animation, and
 * its callback hears the loops as done.
 */
public class SvgaLoader {

    /** Plays the asset {@code name} in {@code view}. */
    public static void load(String name, SVGAImageView view) {
        if (view != null) {
            view.startAnimation();
        }
    }

    /** Plays the animation at {@code url} in {@code view}. */
    public static void loadUrl(String url, SVGAImageView view) {
        if (view != null) {
            view.startAnimation();
        }
    }
}
