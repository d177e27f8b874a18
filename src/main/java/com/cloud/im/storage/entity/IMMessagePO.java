/*
 * Mutable data holder for one stored chat message: ids, conversation, content, type codes, profile
 * strings, location, typing and translation fields, plus a local id and cookie. Each of the 32
 * fields has a plain getter/setter pair and no logic or validation. Only _id, lat, lng and level
 * are boxed and can be null; every other number defaults to 0, each boolean to false and each
 * string to null.
 */
package com.cloud.im.storage.entity;

/**
 * Stored record of table "message" (greenDAO entity; see IMMessagePODao).
 */
public class IMMessagePO {
    /**
     * Boxed, so a record can exist before it has an _id; code reading it must handle null.
     */
    private Long _id;
    private String msgId;
    private long convId;
    private long fromId;
    private String content;
    private int talkType;
    private int status;
    private int relationType;
    private String fromNickName;
    private String avater;
    private long seq;
    private long timestamp;
    private int ttl;
    private int msgType;
    private int direction;
    /**
     * lat and lng are Float, not float, so an absent location is null rather than 0; unboxing a
     * null one into a float throws NullPointerException.
     */
    private Float lat;
    private Float lng;
    /**
     * level is the only boxed Integer, so absent and 0 are distinct values here.
     */
    private Integer level;
    private int gender;
    private String age;
    private String country;
    private String countryIcon;
    private String extra;
    private int fromUserType;
    private int toUserType;
    /**
     * typing and typingTime are independent fields; setting one never changes the other.
     */
    private boolean typing;
    private int typingTime;
    private String lang;
    /**
     * translateState and translatedContent are also set separately, e.g. setTranslatedContent
     * leaves translateState unchanged, so a caller changing one must set the other itself if they
     * are to agree.
     */
    private int translateState;
    private String translatedContent;
    /**
     * localId is an int and cookie a long; neither is generated or checked here, both are stored
     * as given.
     */
    private int localId;
    private long cookie;

    public IMMessagePO() {
    }

    /**
     * Takes all 32 fields in declaration order; long runs such as convId and fromId or seq and
     * timestamp, and int runs such as talkType, status and relationType or fromUserType and
     * toUserType, swap silently if misordered, while lat, lng and level accept null.
     */
    public IMMessagePO(Long _id, String msgId, long convId, long fromId, String content, int talkType, int status, int relationType, String fromNickName, String avater, long seq, long timestamp, int ttl, int msgType, int direction, Float lat, Float lng, Integer level, int gender, String age, String country, String countryIcon, String extra, int fromUserType, int toUserType, boolean typing, int typingTime, String lang, int translateState, String translatedContent, int localId, long cookie) {
        this._id = _id;
        this.msgId = msgId;
        this.convId = convId;
        this.fromId = fromId;
        this.content = content;
        this.talkType = talkType;
        this.status = status;
        this.relationType = relationType;
        this.fromNickName = fromNickName;
        this.avater = avater;
        this.seq = seq;
        this.timestamp = timestamp;
        this.ttl = ttl;
        this.msgType = msgType;
        this.direction = direction;
        this.lat = lat;
        this.lng = lng;
        this.level = level;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.countryIcon = countryIcon;
        this.extra = extra;
        this.fromUserType = fromUserType;
        this.toUserType = toUserType;
        this.typing = typing;
        this.typingTime = typingTime;
        this.lang = lang;
        this.translateState = translateState;
        this.translatedContent = translatedContent;
        this.localId = localId;
        this.cookie = cookie;
    }

    /**
     * null until an _id is assigned, so test it with == null rather than against 0.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getConvId() {
        return convId;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public int getTypingTime() {
        return typingTime;
    }

    public void setTypingTime(int typingTime) {
        this.typingTime = typingTime;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getTranslateState() {
        return translateState;
    }

    /**
     * Stores any int as given; no check ties the value to translatedContent.
     */
    public void setTranslateState(int translateState) {
        this.translateState = translateState;
    }

    public String getTranslatedContent() {
        return translatedContent;
    }

    public void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public long getCookie() {
        return cookie;
    }

    public void setCookie(long cookie) {
        this.cookie = cookie;
    }
}
