/*
 * Forwards play calls to the live room that ZegoRoomManager holds, fetched anew on each call
 * rather than kept here, through one shared instance.
 */
package com.zalsaria.live.zego.manager;

import android.view.View;

import com.zalsaria.live.zego.stream.ZegoRoomManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/** Plays the call partner's stream on the shared live room into the screen's view. */
public class ZegoPlayerManager {

    private static final ZegoPlayerManager instance = new ZegoPlayerManager();

    private ZegoPlayerManager() {
    }

    public static ZegoPlayerManager getInstance() {
        return instance;
    }

    private ZegoLiveRoom liveRoom() {
        return ZegoRoomManager.getInstance().getLiveRoom();
    }

    public void setPlayerCallback(IZegoLivePlayerCallback callback) {
        // Sets the callback on the shared room, so it holds for whichever screen uses that room
        // afterwards.
        liveRoom().setZegoLivePlayerCallback(callback);
    }

    public boolean startPlay(String streamId, View view) {
        // Passes the engine's boolean result through unchanged.
        return liveRoom().startPlayingStream(streamId, view);
    }

    public boolean stopPlay(String streamId) {
        return liveRoom().stopPlayingStream(streamId);
    }
}
