// Stand-in for the FaceUnity beauty SDK demo module (MediaEncoder): a track encoder of a
// recording; no media is encoded here.
package com.faceunity.encoder;

public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        listener.onPrepared(this);
    }

    void stop() {
        listener.onStopped(this);
    }
}
