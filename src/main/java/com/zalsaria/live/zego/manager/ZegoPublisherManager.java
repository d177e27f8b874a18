/*
 * Forwards preview and publish calls to the live room that ZegoRoomManager holds, fetched anew on
 * each call, through one shared instance; setPreview both attaches the view and starts the camera
 * preview.
 */
package com.zalsaria.live.zego.manager;

import android.view.View;

import com.zalsaria.live.zego.stream.ZegoRoomManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;

/** Publishes the user's own stream on the shared live room, with the camera preview in a view. */
public class ZegoPublisherManager {

    private static final ZegoPublisherManager instance = new ZegoPublisherManager();

    private ZegoPublisherManager() {
    }

    public static ZegoPublisherManager getInstance() {
        return instance;
    }

    private ZegoLiveRoom liveRoom() {
        return ZegoRoomManager.getInstance().getLiveRoom();
    }

    public void setPublisherCallback(IZegoLivePublisherCallback callback) {
        liveRoom().setZegoLivePublisherCallback(callback);
    }

    public void setPreview(View view) {
        // The view is set before the preview starts, so the preview has a place to render.
        liveRoom().setPreviewView(view);
        liveRoom().startPreview();
    }

    public boolean startPublish(String streamId, String title, int flag) {
        // All three arguments go to the engine unchanged, and its boolean result is returned.
        return liveRoom().startPublishing(streamId, title, flag);
    }
}
