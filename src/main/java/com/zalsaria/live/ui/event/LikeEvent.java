package com.zalsaria.live.ui.event;

/**
 * A like or unlike tap on a user. following is the state before the tap, so true means the tap
 * takes the like back. Events from the lists (request true) leave the follow request to the
 * subscriber and show no toast of their own; the profile sends its request itself.
 */
public class LikeEvent {

    private final int position;
    private final boolean following;
    private final long userId;
    private final boolean request;

    public LikeEvent(int position, boolean following, long userId) {
        this(position, following, userId, false);
    }

    public LikeEvent(int position, boolean following, long userId, boolean request) {
        this.position = position;
        this.following = following;
        this.userId = userId;
        this.request = request;
    }

    public int getPosition() {
        return position;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isRequest() {
        return request;
    }

    public boolean isCancel() {
        return following;
    }

    public boolean isQuiet() {
        return request;
    }
}
