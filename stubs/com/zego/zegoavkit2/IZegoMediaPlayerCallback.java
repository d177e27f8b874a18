// Stand-in for the Zego media player SDK (IZegoMediaPlayerCallback): media player events.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayError(int errorCode);

    void onVideoBegin();

    void onAudioBegin();

    void onPlayEnd();

    void onPlayStop();

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int errorCode, long millisecond);

    void onSnapshot(Bitmap bitmap);

    void onPlayPause();

    void onPlayResume();

    void onLoadComplete();

    void onProcessInterval(long timestamp);
}
