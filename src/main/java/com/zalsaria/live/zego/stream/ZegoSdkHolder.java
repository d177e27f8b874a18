/*
 * Holds the chosen engine settings in one shared instance. The camera, video, microphone, speaker
 * and front-camera setters also push the change at once to the live room from ZegoRoomManager,
 * while mode, log level and the publish flag are only stored. streamStates maps stream ids to an
 * int state that reads as 0 when none was set.
 */
package com.zalsaria.live.zego.stream;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine settings the screens choose (mode, log level, publishing, camera, microphone,
 * speaker, video) and the state of each stream; device switches go to the shared live room.
 */
public class ZegoSdkHolder {

    private static final ZegoSdkHolder instance = new ZegoSdkHolder();

    private int mode;
    private int logLevel;
    private boolean publishEnabled;
    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean videoEnabled = true;
    private boolean frontCamera = true;
    private final Map<String, Integer> streamStates = new HashMap<>();

    private ZegoSdkHolder() {
    }

    public static ZegoSdkHolder getInstance() {
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setPublishEnabled(boolean publishEnabled) {
        this.publishEnabled = publishEnabled;
    }

    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    public void setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
        // The camera runs only when both camera and video are on: turning the camera on while
        // video is off leaves it off, and the same rule holds in setVideoEnabled.
        ZegoRoomManager.getInstance().getLiveRoom().enableCamera(enabled && videoEnabled);
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        ZegoRoomManager.getInstance().getLiveRoom().enableCamera(enabled && cameraEnabled);
    }

    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
        ZegoRoomManager.getInstance().getLiveRoom().enableMic(enabled);
    }

    public void setSpeakerEnabled(boolean enabled) {
        speakerEnabled = enabled;
        ZegoRoomManager.getInstance().getLiveRoom().enableSpeaker(enabled);
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
        ZegoRoomManager.getInstance().getLiveRoom().setFrontCam(front);
    }

    public void setStreamState(int state, String streamId) {
        // A later call for the same stream id overwrites its state.
        streamStates.put(streamId, state);
    }

    public int getStreamState(String streamId) {
        Integer state = streamStates.get(streamId);
        // An unknown id reads as 0, the same as a stored 0.
        return state == null ? 0 : state;
    }
}
