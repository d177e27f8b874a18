/*
 * Keeps one shared set of room state: the room joined, the stream ids being played and a screen's
 * ZegoRoomCallback. initState records the outcome of initEngine for callers to check. loginRoom
 * records roomId, and the room-callback wrapper plays each added stream and stops each deleted
 * one, so playingStreams follows the room. The live room object comes from ZegoRoomManager on
 * every call. reset leaves the room and drops the callbacks; release also shuts the engine down.
 */
package com.zalsaria.live.zego.stream;

import android.content.Context;

import com.zalsaria.live.zego.log.AppLogger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's one door to the Zego engine: set-up, room login and logout, publishing and playing,
 * with the room's stream events handed to the screen's callback. The live room itself is the one
 * {@link ZegoRoomManager} holds.
 */
public class ZegoManager {

    public enum InitState {
        WaitInitState, InitSuccessState, InitFailureState
    }

    /** Stream and failure events of a room the audio-room screens join. */
    public interface ZegoRoomCallback {
        void onStreamAdded(ZegoStreamInfo stream);

        void onStreamDeleted(ZegoStreamInfo stream);

        void onLoginFailed(int code);

        void onPublishFailed(int code);
    }

    private static final ZegoManager instance = new ZegoManager();

    private InitState initState = InitState.WaitInitState;
    private String userId;
    private String userName;
    private String roomId;
    private ZegoRoomCallback roomCallback;
    /**
     * Stream ids this class started playing, held without duplicates; it keeps a stream from being
     * started twice and is cleared on logout.
     */
    private final List<String> playingStreams = new ArrayList<>();

    private ZegoManager() {
    }

    public static ZegoManager getInstance() {
        return instance;
    }

    public ZegoLiveRoom getLiveRoom() {
        return ZegoRoomManager.getInstance().getLiveRoom();
    }

    public InitState getInitState() {
        return initState;
    }

    /** Sets the user the engine signs in as; the log folder and size stay with the engine's defaults here. */
    public void init(String userId, String userName, String logPath, String soLibraryPath, long logFileSize, Context context) {
        this.userId = userId;
        this.userName = userName;
        // A static call on ZegoLiveRoom, so it applies to the engine as a whole rather than to one
        // room object.
        ZegoLiveRoom.setUser(userId, userName);
    }

    public void initEngine(Context context, long appId, String appKey, boolean testEnv, IZegoInitSDKCompletionCallback callback) {
        // State drops back to waiting until the engine answers; an errorCode of 0 means success
        // and any other value failure.
        initState = InitState.WaitInitState;
        ZegoLiveRoom.setTestEnv(testEnv);
        // The app key reaches the engine as the string's bytes in the platform's default charset.
        getLiveRoom().initSDK(appId, appKey.getBytes(), errorCode -> {
            initState = errorCode == 0 ? InitState.InitSuccessState : InitState.InitFailureState;
            if (callback != null) {
                callback.onInitSDK(errorCode);
            }
        });
    }

    /** Room events go straight to a call screen's own callback. */
    public void setRoomCallback(IZegoRoomCallback callback) {
        // Clearing roomCallback means stream, login and publish failure events meant for a
        // ZegoRoomCallback stop reaching the old screen once a call screen takes over.
        roomCallback = null;
        getLiveRoom().setZegoRoomCallback(callback);
    }

    /** Added streams are played and removed ones stopped before the callback hears of them. */
    public void setRoomCallback(ZegoRoomCallback callback) {
        roomCallback = callback;
        // Only stream add and delete events are acted on; kick-out and disconnect are just logged
        // and the rest are ignored.
        getLiveRoom().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String room) {
                for (ZegoStreamInfo info : streamInfos) {
                    if (type == ZegoLiveRoom.STREAM_ADDED) {
                        playStream(info);
                    } else if (type == ZegoLiveRoom.STREAM_DELETED) {
                        // Deleted streams are dropped from the list and stopped before the screen
                        // is told.
                        playingStreams.remove(info.streamID);
                        getLiveRoom().stopPlayingStream(info.streamID);
                        if (roomCallback != null) {
                            roomCallback.onStreamDeleted(info);
                        }
                    }
                }
            }

            @Override
            public void onKickOut(int reason, String room, String customReason) {
                AppLogger.getInstance().info(ZegoManager.class, "onKickOut, reason : %d", reason);
            }

            @Override
            public void onDisconnect(int errorCode, String room) {
                AppLogger.getInstance().info(ZegoManager.class, "onDisconnect, errorCode : %d", errorCode);
            }

            @Override
            public void onReconnect(int errorCode, String room) {
            }

            @Override
            public void onTempBroken(int errorCode, String room) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String room) {
            }

            @Override
            public void onRecvCustomCommand(String fromUserId, String fromUserName, String content, String room) {
            }
        });
    }

    private void playStream(ZegoStreamInfo info) {
        // A stream already in the list is not started again, but the screen still gets
        // onStreamAdded each time.
        if (!playingStreams.contains(info.streamID)) {
            playingStreams.add(info.streamID);
            // A null view is passed, so no render target is given for the stream.
            getLiveRoom().startPlayingStream(info.streamID, null);
        }
        if (roomCallback != null) {
            roomCallback.onStreamAdded(info);
        }
    }

    public void loginRoom(String roomId, int role, IZegoLoginCompletionCallback callback) {
        // roomId is recorded before the login result is known, so startPlayingStream treats the
        // room as joined while login is still pending.
        this.roomId = roomId;
        getLiveRoom().loginRoom(roomId, role, callback);
    }

    /** Joins an audio room and plays the streams already published there. */
    public void loginRoom(String roomId, String userId) {
        // Role 1 is used for every login made from this class.
        loginRoom(roomId, 1, (errorCode, streams) -> {
            if (errorCode != 0) {
                // A failed login clears roomId, so the next play request for that room tries to
                // join again.
                this.roomId = null;
                if (roomCallback != null) {
                    roomCallback.onLoginFailed(errorCode);
                }
                return;
            }
            // Streams already in the room at login go through playStream like later additions, so
            // the screen hears onStreamAdded for each one.
            for (ZegoStreamInfo info : streams) {
                playStream(info);
            }
        });
    }

    public void logoutRoom() {
        // Clearing the list lets the same streams be started again after the next login.
        playingStreams.clear();
        roomId = null;
        getLiveRoom().logoutRoom();
    }

    public void startPublish(String streamId) {
        // Each call installs a fresh publisher callback, replacing any set through
        // ZegoPublisherManager; only a non-zero state code is acted on.
        getLiveRoom().setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                if (stateCode != 0 && roomCallback != null) {
                    roomCallback.onPublishFailed(stateCode);
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String room) {
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo) {
            }

            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }
        });
        // A start the engine refuses at once is reported to the screen as -1; failures after that
        // arrive through onPublishStateUpdate.
        if (!getLiveRoom().startPublishing(streamId, "", 0) && roomCallback != null) {
            roomCallback.onPublishFailed(-1);
        }
    }

    public void stopPublish() {
        getLiveRoom().stopPublishing();
    }

    /** Plays a stream of the given room, joining the room first when the app is not in it. */
    public void startPlayingStream(String roomId, String streamId) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamId;
        // roomId must be non-null, since equals is called on it. Already in that room: play at
        // once; otherwise join first and play after a successful login.
        if (roomId.equals(this.roomId)) {
            getLiveRoom().startPlayingStream(streamId, null);
            if (!playingStreams.contains(streamId)) {
                playingStreams.add(streamId);
            }
            return;
        }
        // On failure the handling matches loginRoom(String, String); on success the stream is
        // started and recorded.
        loginRoom(roomId, 1, (errorCode, streams) -> {
            if (errorCode != 0) {
                this.roomId = null;
                if (roomCallback != null) {
                    roomCallback.onLoginFailed(errorCode);
                }
                return;
            }
            getLiveRoom().startPlayingStream(streamId, null);
            if (!playingStreams.contains(streamId)) {
                playingStreams.add(streamId);
            }
        });
    }

    public void stopPlayingStreams(List<String> streamIds) {
        for (String streamId : streamIds) {
            // Ids not in playingStreams are still passed to the engine to stop.
            playingStreams.remove(streamId);
            getLiveRoom().stopPlayingStream(streamId);
        }
    }

    public void enableMic(boolean enable) {
        getLiveRoom().enableMic(enable);
    }

    public void enableSpeaker(boolean enable) {
        getLiveRoom().enableSpeaker(enable);
    }

    /** Leaves any room and forgets the screen's callback; the engine stays set up. */
    public void reset() {
        logoutRoom();
        roomCallback = null;
        // Both engine callbacks are cleared, so later room or publish events reach no screen.
        getLiveRoom().setZegoRoomCallback(null);
        getLiveRoom().setZegoLivePublisherCallback(null);
    }

    /** Leaves any room and shuts the engine down; initEngine sets it up again. */
    public void release() {
        reset();
        getLiveRoom().unInitSDK();
        // Back to waiting, so a caller reading getInitState knows initEngine has to run again.
        initState = InitState.WaitInitState;
    }
}
