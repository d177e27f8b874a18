// Stand-in for SVGAPlayer (SVGACallback): told how an SVGA animation plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    default void onRepeat() {
    }

    void onStep(int frame, double percentage);
}
