/*
 * Pairs a TextureView with what it shows, either the local camera preview or a remote stream id,
 * and can swap that content between two such views through an optional ZegoLiveRoom.
 */
package com.zalsaria.live.zego;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

public class LiveStreamView {
    public TextureView view;
    public String streamId;
    public boolean preview;

    private ZegoLiveRoom liveRoom = null;

    public LiveStreamView( TextureView view, boolean preview, String streamId) {
        this.preview = preview;
        this.view = view;
        this.streamId = streamId;
    }

    /**
     * Points this view at the source's content, then the source view at this one's, then swaps
     * streamId and preview so each object describes what its own view now shows; the view fields
     * never move. E.g. this is preview and source plays "s1": afterwards this.view plays s1,
     * source.view shows the preview, this.streamId is "s1" and this.preview is false. A null
     * source or source view does nothing, and without a liveRoom only the fields are swapped.
     */
    public void swapWith(LiveStreamView source) {
        if(source != null && source.view != null) {
            if (source.preview) {
                if(liveRoom != null) {
                    liveRoom.setPreviewViewMode(1);
                    liveRoom.setPreviewView(this.view);
                }
            } else {
                if(liveRoom != null) {
                    liveRoom.updatePlayView(source.streamId, this.view);
                }
            }
            if (preview) {
                if(liveRoom != null) {
                    liveRoom.setPreviewViewMode(1);
                    liveRoom.setPreviewView(source.view);
                }
            } else {
                if(liveRoom != null) {
                    liveRoom.updatePlayView(streamId, source.view);
                }
            }
            String tempStreamId = streamId;
            streamId = source.streamId;
            source.streamId = tempStreamId;
            boolean tmpState = preview;
            preview = source.preview;
            source.preview = tmpState;
        }
    }

    public void setLiveRoom(ZegoLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }
}
