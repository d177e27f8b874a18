// Stand-in for the Zego media player SDK (ZegoMediaPlayer): plays no sound; it checks that a local
// music file exists and reports start, pause, resume and stop (or an error) on the main thread.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class ZegoMediaPlayer {
    public static final int PlayerTypePlayer = 0;
    public static final int PlayerTypeAux = 1;
    /** Error code of a file that cannot be opened. */
    public static final int ERROR_FILE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private boolean playing;
    private int volume = 100;

    public void init(int type) {
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        boolean remote = path != null && path.contains("://");
        final boolean ok = path != null && (remote || new File(path).isFile());
        playing = ok;
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onLoadComplete();
                callback.onPlayStart();
                callback.onAudioBegin();
            } else {
                callback.onPlayError(ERROR_FILE);
            }
        });
    }

    public void pause() {
        if (playing && callback != null) {
            handler.post(callback::onPlayPause);
        }
    }

    public void resume() {
        if (playing && callback != null) {
            handler.post(callback::onPlayResume);
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            if (callback != null) {
                handler.post(callback::onPlayStop);
            }
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void uninit() {
        stop();
        callback = null;
    }
}
