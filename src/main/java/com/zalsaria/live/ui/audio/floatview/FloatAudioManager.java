package com.zalsaria.live.ui.audio.floatview;

import android.view.View;

import com.zalsaria.live.network.bean.ChatUser;

import java.util.ArrayList;

/**
 * The audio room the user is still in while its screen is closed: its id, type and info, the
 * Zego streams being played and the user id logged in to Zego. "Showing" means the room is kept
 * (open, or floating); the floating view itself belongs to {@link FloatViewController}.
 */
public class FloatAudioManager {

    private static final FloatAudioManager INSTANCE = new FloatAudioManager();

    private long roomId;
    private int roomType;
    private ChatUser roomInfo;
    private String avatarUrl;
    private boolean showing;
    private long uid;
    private boolean floatingEnabled = true;
    private View floatView;
    private final ArrayList<String> streams = new ArrayList<>();

    private FloatAudioManager() {
    }

    public static FloatAudioManager getInstance() {
        return INSTANCE;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public ChatUser getRoom() {
        return roomInfo;
    }

    public void setRoomInfo(ChatUser roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** The room owner's id, 0 before the room info arrived. */
    public long getHostId() {
        return roomInfo == null ? 0 : roomInfo.getOwnerUid();
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    public void setFloatingEnabled(boolean floatingEnabled) {
        this.floatingEnabled = floatingEnabled;
    }

    /** Keeps the ids of the streams played, so that leaving later stops them. */
    public void saveStreams(ArrayList<String> streamIds) {
        streams.clear();
        if (streamIds != null) {
            streams.addAll(streamIds);
        }
    }

    public ArrayList<String> getCallStreams() {
        return new ArrayList<>(streams);
    }

    public View getFloatView() {
        return floatView;
    }

    void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    /** Forgets the room: nothing is kept or floating afterwards. */
    public void reset() {
        roomId = 0;
        roomType = 0;
        roomInfo = null;
        avatarUrl = null;
        showing = false;
        streams.clear();
    }
}
