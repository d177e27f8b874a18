// Stand-in for the FaceUnity beauty SDK demo module (MediaAudioEncoder): the audio track; nothing
// is recorded.
package com.faceunity.encoder;

public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
