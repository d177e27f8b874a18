/*
 * Mutable data holder for one conversation row: id and type, convName and avatar, the last
 * message's id, time, text and status, an unread count, a stickyTop flag and two free-form
 * strings, each behind a plain getter/setter with no logic. Other numbers default to 0, stickyTop
 * to false and strings to null.
 */
package com.cloud.im.storage.entity;

/**
 * Stored record of table "conversation" (greenDAO entity; see IMConversationPODao).
 */
public class ConversationPO {
    /**
     * _id is the only boxed field, so it alone can be null.
     */
    private Long _id;
    private long convId;
    private int convType;
    private String convName;
    private String avatar;
    private String lastMessageId;
    private long lastUpdateTime;
    private String lastUpdateMessage;
    private int lastUpdateStatus;
    private int unreadCount;
    private boolean stickyTop;
    private String convSettings;
    private String ext;

    public ConversationPO() {
    }

    /**
     * Takes all thirteen fields in declaration order; runs of same-typed parameters such as
     * convName, avatar and lastMessageId, or lastUpdateStatus and unreadCount, swap silently if
     * misordered.
     */
    public ConversationPO(Long _id, long convId, int convType, String convName, String avatar, String lastMessageId, long lastUpdateTime, String lastUpdateMessage, int lastUpdateStatus, int unreadCount, boolean stickyTop, String convSettings, String ext) {
        this._id = _id;
        this.convId = convId;
        this.convType = convType;
        this.convName = convName;
        this.avatar = avatar;
        this.lastMessageId = lastMessageId;
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateMessage = lastUpdateMessage;
        this.lastUpdateStatus = lastUpdateStatus;
        this.unreadCount = unreadCount;
        this.stickyTop = stickyTop;
        this.convSettings = convSettings;
        this.ext = ext;
    }

    /**
     * Returns null for a record whose _id was never set, e.g. one built with the empty
     * constructor.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getConvId() {
        return convId;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getConvName() {
        return convName;
    }

    public void setConvName(String convName) {
        this.convName = convName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateMessage() {
        return lastUpdateMessage;
    }

    public void setLastUpdateMessage(String lastUpdateMessage) {
        this.lastUpdateMessage = lastUpdateMessage;
    }

    public int getLastUpdateStatus() {
        return lastUpdateStatus;
    }

    public void setLastUpdateStatus(int lastUpdateStatus) {
        this.lastUpdateStatus = lastUpdateStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Stored as given; nothing here stops a negative count or resets it.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isStickyTop() {
        return stickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }

    public String getConvSettings() {
        return convSettings;
    }

    /**
     * convSettings and ext are held as raw strings; no parsing or format check happens here.
     */
    public void setConvSettings(String convSettings) {
        this.convSettings = convSettings;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
