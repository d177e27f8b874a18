/*
 * Holds one audio-room message: the sender, sequence, time, room and text, plus a LiveExtData
 * payload whose subclass follows msgType.
 */
package com.cloud.im.audioroom;

import java.io.Serializable;

/**
 * One audio-room message, sent or received.
 */
public class LiveMessage implements Serializable {
    public String msgId;
    public LiveMessageType msgType;
    public long fromUin;
    public int fromUserType;
    public String fromNick;
    public String fromAvatar;
    public long seq;
    public long timestamp;
    public long roomId;
    public String content;
    public LiveExtData extData;
    /**
     * Starts true on every new message.
     */
    public boolean needAddToList = true;

    @Override
    public String toString() {
        // extData, seq, timestamp and most sender details are left out of this text.
        return "LiveMessage{msgId='" + msgId + "', msgType=" + msgType + ", fromUin=" + fromUin + ", roomId=" + roomId + ", content='" + content + "'}";
    }
}
