/*
 * Connects to and leaves a Zego audio call room. joinRoom installs a room callback that keeps the
 * static streamIds list in step with streams added to or deleted from the room. It then plays the
 * partner's stream, and also the host's stream. leaveRoom tears the call down: it stops the given
 * streams and logs out, then stops sound-level monitoring, the floating call view and the
 * heartbeat timer.
 */
package com.zalsaria.live.ui.audio.call;

import com.cloud.im.dispatch.LiveRoomManager;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.ChatUser;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewHider;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;

public class CallRoomHelper {
    /**
     * Shared by every caller and changed only from the room callback. remove drops one equal
     * entry, so a stream ID added twice stays listed once after a single deletion.
     */
    public static ArrayList<String> streamIds = new ArrayList<>();

    public static void leaveRoom(ArrayList<String> streamIdList) {
        ZegoManager.getInstance().stopPlayingStreams(streamIdList);
        ZegoManager.getInstance().logoutRoom();
        ZegoSoundLevelMonitor.getInstance().stop();
        // The view is fetched from FloatAudioManager and hidden before reset() is called on that
        // manager.
        FloatViewHider.getInstance().hideFloatView(FloatAudioManager.getInstance().getFloatView());
        FloatAudioManager.getInstance().reset();
        LiveRoomManager.getInstance().stopHeartbeatTimer();
    }

    public static void joinRoom(String roomId, ChatUser chatUser) {
        // Each join installs a fresh callback, and its add and delete handlers write to the static
        // streamIds.
        ZegoManager.getInstance().setRoomCallback(new ZegoManager.ZegoRoomCallback() {
            @Override
            public void onPublishFailed(int errorCode) {
                AppLogger.getInstance().info(ZegoManager.class, "开启视频通话失败," + errorCode);
            }

            @Override
            public void onStreamDeleted(ZegoStreamInfo streamInfo) {
                streamIds.remove(streamInfo.streamID);
            }

            @Override
            public void onLoginFailed(int errorCode) {
                // Code 12 is logged with a room-full message; any other code gets the generic
                // login-failure message.
                if (12 == errorCode) {
                    AppLogger.getInstance().info(ZegoManager.class, "房间已满人," + errorCode);
                } else {
                    AppLogger.getInstance().info(ZegoManager.class, "登录房间失败," + errorCode);
                }
            }

            @Override
            public void onStreamAdded(ZegoStreamInfo streamInfo) {
                streamIds.add(streamInfo.streamID);
            }
        });

        // Stream IDs are the user ID as decimal text, so a partner with user ID 1001 is played
        // from stream "1001" in the given room.
        ZegoManager.getInstance().startPlayingStream(String.valueOf(roomId), String.valueOf(chatUser.getUserId()));
        // The host's stream is played only when the logged-in user is not the host; the host
        // plays nothing more.
        if (AppPrefs.getInstance().getUserInfo().getUserId() != FloatAudioManager.getInstance().getHostId()) {
            String streamId = String.valueOf(FloatAudioManager.getInstance().getHostId());
            ZegoManager.getInstance().startPlayingStream(String.valueOf(roomId), streamId);
        }
    }
}
