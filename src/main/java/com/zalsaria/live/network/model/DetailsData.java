/*
 * Holds a user's full profile as read-only data: identity, looks, location, media URLs, level and
 * score, plus nested lists of gifts, score tags and tag groups, and one wanted tag. The three
 * nested types are empty subclasses of shared model classes, so they add only a name under
 * DetailsData, and code that handles the base classes accepts them. Nothing is set after loading,
 * and any list or array left out of the input is null.
 */
package com.zalsaria.live.network.model;

import com.zalsaria.live.data.model.details.ScoreItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailsData implements Serializable {

    private String aboutMe;
    private int age;
    /**
     * album is a plain array returned as is, so any change a caller makes to the returned array
     * also shows in this object.
     */
    private String[] album;
    private String avatar;
    private int chatStatus;
    private String country;
    private String countryIcon;
    private String countryName;
    private int gender;
    private ArrayList<DetailsData.GiftItem> gifts;
    private String headPic;
    private int level;
    /**
     * likeCount is text rather than a number, so it can be shown directly but must be parsed
     * before it is used as a count.
     */
    private String likeCount;
    private String nationalFlag;
    /**
     * reportInfo is a boolean, yet its getter uses the get prefix, getReportInfo, rather than is.
     */
    private boolean reportInfo;
    private long roomId;
    private int roomType;
    private int score;
    private ArrayList<ScoreItem> scoreTags;
    /**
     * sex and gender are kept as separate ints; neither is derived from the other.
     */
    private int sex;
    private ArrayList<DetailsData.TagGroupItem> tagGroups;
    private int type;
    /**
     * uid and userId are likewise separate fields.
     */
    private long uid;
    private long userId;
    private String userName;
    private int userType;
    private String videoUrl;
    private String voiceUrl;
    /**
     * wantTag is a single TagItem, unlike the list-valued tag fields.
     */
    private DetailsData.TagItem wantTag;
    private boolean liked;
    private boolean verified;

    public String getAboutMe() {
        return aboutMe;
    }

    public int getAge() {
        return age;
    }

    public String[] getAlbum() {
        return album;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getGender() {
        return gender;
    }

    public ArrayList<DetailsData.GiftItem> getGifts() {
        return gifts;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getLevel() {
        return level;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public boolean getReportInfo() {
        return reportInfo;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getScore() {
        return score;
    }

    public ArrayList<ScoreItem> getScoreTags() {
        return scoreTags;
    }

    public int getSex() {
        return sex;
    }

    public ArrayList<DetailsData.TagGroupItem> getTagGroups() {
        return tagGroups;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public DetailsData.TagItem getWantTag() {
        return wantTag;
    }

    /** A gift of the profile's gift wall (the gift adapters' item). */
    public static class GiftItem extends com.zalsaria.live.network.model.GiftItem {
    }

    /** A group of the profile's interest tags (the tags adapter's item). */
    public static class TagGroupItem extends com.zalsaria.live.data.model.details.TagGroupItem {
    }

    /** One tag (the tag adapters' item). */
    public static class TagItem extends com.zalsaria.live.data.model.details.TagItem {
    }
}
