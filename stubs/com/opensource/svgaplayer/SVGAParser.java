// Stand-in for SVGAPlayer (SVGAParser): reads an SVGA asset's bytes into an entity that carries no
// vector frames; an asset that can't be read reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(String assetName, ParseCompletion callback) {
        try (InputStream in = context.getAssets().open(assetName)) {
            while (in.read() != -1) {
                // the stand-in renders nothing, so the bytes are only read
            }
        } catch (IOException e) {
            callback.onError();
            return;
        }
        callback.onComplete(new SVGAVideoEntity());
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
