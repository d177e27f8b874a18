// Stand-in for the Zego LiveRoom SDK (ZegoLiveRoom): no media moves. Rooms live in this process:
// logging in returns the streams published there, publishing and stopping are announced to the
// other members, playing succeeds for a stream the room holds once the login has completed; every
// callback comes on the main thread.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    public static final int STREAM_ADDED = 2001;
    public static final int STREAM_DELETED = 2002;
    /** Error code of a stream that is not in the room. */
    public static final int ERROR_STREAM_NOT_FOUND = 1;

    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static String userID = "";
    private static String userName = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private String roomID;
    /** Set when the login completes: only then does playing find the room's streams. */
    private boolean joined;
    private ZegoStreamInfo published;
    private final List<String> playing = new ArrayList<>();
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;

    public static void setUser(String id, String name) {
        userID = id;
        userName = name;
    }

    /** Rooms here live in this process, so the test and the live environment are the same one. */
    public static void setTestEnv(boolean testEnv) {
    }

    /**
     * The app ID and signature are ignored here and setup always reports 0, whereas the Zego SDK
     * can report a nonzero error code, for instance for an app ID and signature it does not
     * accept.
     */
    public boolean initSDK(long appID, byte[] appSignature, IZegoInitSDKCompletionCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onInitSDK(0));
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        this.roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        this.publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        this.playerCallback = callback;
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        logoutRoom();
        this.roomID = roomID;
        final ZegoStreamInfo[] streams;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomID, members);
            }
            streams = streamsOf(members);
            members.add(this);
        }
        handler.post(() -> {
            joined = this.roomID != null;
            if (callback != null) {
                callback.onLoginCompletion(0, streams);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return true;
        }
        stopPublishing();
        playing.clear();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    ROOMS.remove(roomID);
                }
            }
        }
        roomID = null;
        joined = false;
        return true;
    }

    private static ZegoStreamInfo[] streamsOf(List<ZegoLiveRoom> members) {
        List<ZegoStreamInfo> list = new ArrayList<>();
        for (ZegoLiveRoom member : members) {
            if (member.published != null) {
                list.add(member.published);
            }
        }
        return list.toArray(new ZegoStreamInfo[0]);
    }

    private void announce(final int type, final ZegoStreamInfo stream) {
        final String room = roomID;
        List<ZegoLiveRoom> others = new ArrayList<>();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(room);
            if (members != null) {
                others.addAll(members);
            }
        }
        others.remove(this);
        for (final ZegoLiveRoom other : others) {
            other.handler.post(() -> {
                if (other.roomCallback != null) {
                    other.roomCallback.onStreamUpdated(type, new ZegoStreamInfo[]{stream}, room);
                }
            });
        }
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        if (roomID == null) {
            return false;
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = userID;
        info.userName = userName;
        info.streamID = streamID;
        info.extraInfo = title == null ? "" : title;
        published = info;
        announce(STREAM_ADDED, info);
        if (publisherCallback != null) {
            final HashMap<String, Object> streamInfo = new HashMap<>();
            handler.post(() -> publisherCallback.onPublishStateUpdate(0, streamID, streamInfo));
        }
        return true;
    }

    /** Relaying the stream to another address: nothing leaves this machine, so it is accepted as is. */
    public boolean addPublishTarget(String targetUrl, String streamID, IZegoUpdatePublishTargetCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onUpdatePublishTargetState(0, streamID));
        }
        return true;
    }

    public boolean stopPublishing() {
        if (published == null) {
            return true;
        }
        ZegoStreamInfo info = published;
        published = null;
        announce(STREAM_DELETED, info);
        return true;
    }

    /**
     * The view is ignored here and no video is drawn, whereas the Zego SDK renders the played
     * stream into it.
     */
    public boolean startPlayingStream(String streamID, View view) {
        boolean found = false;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = joined ? ROOMS.get(roomID) : null;
            if (members != null) {
                for (ZegoStreamInfo info : streamsOf(members)) {
                    found |= info.streamID.equals(streamID);
                }
            }
        }
        if (found) {
            playing.add(streamID);
        }
        final int state = found ? 0 : ERROR_STREAM_NOT_FOUND;
        if (playerCallback != null) {
            handler.post(() -> playerCallback.onPlayStateUpdate(state, streamID));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playing.remove(streamID);
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return playing.contains(streamID);
    }

    /**
     * This call and the preview and camera calls below it, down to setFrontCam, do nothing here
     * but return true, whereas in the Zego SDK they start, stop, switch and render the local
     * camera capture.
     */
    public boolean setPreviewView(View view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    /**
     * Only a field changes here, and the same holds for enableSpeaker; in the Zego SDK they switch
     * microphone capture and speaker output.
     */
    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    /**
     * Empty here; in the Zego SDK it turns echo cancellation on while a headset is plugged in.
     */
    public void enableAECWhenHeadsetDetected(boolean enable) {
    }
}
