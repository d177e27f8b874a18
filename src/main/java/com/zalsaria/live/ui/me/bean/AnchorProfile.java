/*
 * Holds one profile as a Serializable data object with read-only access. Apart from the starting
 * membership of 0 and type of 1, the class assigns nothing, so its values come from whatever fills
 * the private fields directly, such as deserialization. getUserType and getVipStatus read the same
 * fields as getType and getMembership under other names. Some fields, such as birthday, roomType
 * and carouselList, have no getter here.
 */
package com.zalsaria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorProfile implements Serializable {

    /**
     * These defaults hold when the object is created through its constructor and the incoming data
     * leaves the two fields unset.
     */
    private int membership = 0;
    private int type = 1;

    private int age;
    private int anchorLevel;
    private String birthday;
    private int chatPrice;
    private int coin;
    private String country;
    private String description;
    private int diamond;
    private String email;
    private String headPic;
    private String nationalFlag;
    /**
     * Room and user ids are long while the other numeric fields are int, so only these two can
     * hold values past the int range.
     */
    private long roomId;
    private int sex;
    private int silverCoin;
    private int status;
    private int supportBoost;
    private String userName;
    private String voiceUrl;
    /**
     * album and tagIds are returned as the stored lists themselves, so a caller's changes show up
     * in this object.
     */
    private List<String> album;
    private List<String> tagIds;
    private int roomType;
    private long userId;
    private List<Object> carouselList;
    private int isOpenDiscount;
    private int auditStep;
    private int liveEnable;
    private int boostStatus;
    private int noAdsFlag;
    private int rankPermission;
    private int limitedGemsStatus;
    private int syncRes;
    private int preloadByBalance;
    private int customerServiceSwitch;

    public String getUserName() {
        return userName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getAge() {
        return age;
    }

    public List<String> getAlbum() {
        return album;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getChatPrice() {
        return chatPrice;
    }

    public int getCoin() {
        return coin;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public int getMembership() {
        return membership;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    public int getSilverCoin() {
        return silverCoin;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportBoost() {
        return supportBoost;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    /** The account type (type): 1 user, 3 partner, 5 host. */
    public int getUserType() {
        // Reads the same field as getType, so the two getters always return the same value.
        return type;
    }

    /** 1 while the VIP membership is active. */
    public int getVipStatus() {
        // Reads the same field as getMembership, so it returns 0 unless that field was filled.
        return membership;
    }

    public int getAuditStep() {
        return auditStep;
    }

    public int getLiveEnable() {
        return liveEnable;
    }

    public int getBoostStatus() {
        return boostStatus;
    }

    public int getNoAdsFlag() {
        return noAdsFlag;
    }

    public int getRankPermission() {
        return rankPermission;
    }

    public int getLimitedGemsStatus() {
        return limitedGemsStatus;
    }

    public int getSyncRes() {
        return syncRes;
    }

    public int getPreloadByBalance() {
        return preloadByBalance;
    }

    public int getCustomerServiceSwitch() {
        return customerServiceSwitch;
    }
}
