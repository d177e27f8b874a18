package com.zalsaria.live.ui.event;

/**
 * A list row started or stopped playing a user's voice intro; the list redraws that row.
 */
public class VoicePlayingEvent {

    private final int position;
    private final long userId;

    public VoicePlayingEvent(int position, long userId) {
        this.position = position;
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }
}
