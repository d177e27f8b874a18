/*
 * Maps audio-room content types to the wire codes 0 to 9.
 */
package com.cloud.im.audioroom;

/**
 * Content type of an audio-room message (LiveMsg.contentType).
 */
public enum LiveMessageType {
    UNKNOWN(0),
    TEXT(1),
    LIVE_EMOJI(2),
    LIVE_INVITE_ENTER_ROOM(3),
    LIVE_INVITE_ENTER_SEAT(4),
    LIVE_AUDIO_ROOM_ACTION(5),
    LIVE_AUDIO_ROOM_SEAT_ACTION(6),
    LIVE_GIFT(7),
    LIVE_AUDIO_ROOM_RENEW(8),
    LIVE_AUDIO_ROOM_SWITCH(9);

    private final int code;

    LiveMessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans every constant, and since the codes are distinct each code matches at most one. A code
     * with no constant, such as 42, comes back as UNKNOWN rather than null.
     */
    public static LiveMessageType fromCode(int code) {
        for (LiveMessageType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
