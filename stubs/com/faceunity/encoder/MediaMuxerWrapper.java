// Stand-in for the FaceUnity beauty SDK demo module (MediaMuxerWrapper): the recording's output
// file (left empty, as nothing is encoded) and the encoders' prepare / stop cycle.
package com.faceunity.encoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    private final File output;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;

    public MediaMuxerWrapper(String path) throws IOException {
        output = new File(path);
        File parent = output.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        if (!output.exists() && !output.createNewFile()) {
            throw new IOException("cannot create " + output);
        }
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        // This method only marks the recording as started, so nothing is written. The demo
        // module's version also starts each encoder here.
        started = true;
    }

    public void stopRecording() {
        if (!started) {
            return;
        }
        started = false;
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }
}
