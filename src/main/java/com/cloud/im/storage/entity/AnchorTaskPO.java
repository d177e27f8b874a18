/*
 * Mutable data holder for one row of the anchor task table, with a private field and a plain
 * getter/setter pair per column and no validation or logic. Every field is primitive, so a record
 * made with the empty constructor holds zeros and finished false, and no field can hold null.
 */
package com.cloud.im.storage.entity;

/**
 * Stored record of table "anchor_task" (greenDAO entity; see AnchorTaskPODao).
 */
public class AnchorTaskPO {
    private long sessionId;
    private long startTime;
    private int type;
    private int state;
    private boolean finished;
    private int imageCount;
    private int voiceCount;
    private int recvCount;

    public AnchorTaskPO() {
    }

    /**
     * Sets all eight fields in declaration order; sessionId and startTime are both long and the
     * five other numbers are all int, so arguments swapped by position still compile.
     */
    public AnchorTaskPO(long sessionId, long startTime, int type, int state, boolean finished, int imageCount, int voiceCount, int recvCount) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.type = type;
        this.state = state;
        this.finished = finished;
        this.imageCount = imageCount;
        this.voiceCount = voiceCount;
        this.recvCount = recvCount;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Setters store any value as given, negatives included; nothing here counts or increments, so
     * a count changes only by reading it, working out the new value and setting it.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public int getRecvCount() {
        return recvCount;
    }

    public void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }
}
