/*
 * Carries the object that ApiService.configInfo returns: prices, switches, status codes and a few
 * strings, all filled by Gson from matching JSON keys and read through getters only. Most values
 * are ints, so a switch or status the server omits reads as 0 and a text value as null. Callers
 * must tell such a default apart from a real zero themselves, since nothing here records which
 * keys were present.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class ConfigData implements Serializable {

    private int balance;
    private int coinPrice;
    private int featureStatus;
    private int forcePrice;
    private int gameStatus;
    private String gameUrl;
    /**
     * idNumber and realName are returned exactly as received, or null when the keys are absent.
     */
    private String idNumber;
    private int limitedGemsSwitch;
    private int liveInviteType;
    private int logUpload;
    /**
     * Kept as a String, unlike the int prices around it, so any parsing to a number is left to the
     * caller.
     */
    private String moneyStart;
    private int noAdsFlag;
    private int privacyPicCost;
    private int privacyPicDialogCost;
    /**
     * Held as a plain int; this class does no unit conversion or range check on it.
     */
    private int privacyPicDurationMillis;
    private String realName;
    private int renewPrice;
    private int seatDownPrice;
    private int starChange;
    private int starLevel;
    private int type;
    private int verifyStatus;
    private int cdnPublish;
    private int commonShield;
    private int gemsThreshold;
    private int userStatus;

    public int getBalance() {
        return balance;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public int getFeatureStatus() {
        return featureStatus;
    }

    public int getForcePrice() {
        return forcePrice;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getLimitedGemsSwitch() {
        return limitedGemsSwitch;
    }

    public int getLiveInviteType() {
        return liveInviteType;
    }

    public int getLogUpload() {
        return logUpload;
    }

    public String getMoneyStart() {
        return moneyStart;
    }

    public int getNoAdsFlag() {
        return noAdsFlag;
    }

    public int getPrivacyPicCost() {
        return privacyPicCost;
    }

    public int getPrivacyPicDialogCost() {
        return privacyPicDialogCost;
    }

    public int getPrivacyPicDurationMillis() {
        return privacyPicDurationMillis;
    }

    public String getRealName() {
        return realName;
    }

    public int getRenewPrice() {
        return renewPrice;
    }

    public int getSeatDownPrice() {
        return seatDownPrice;
    }

    public int getStarChange() {
        return starChange;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getType() {
        return type;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getCdnPublish() {
        return cdnPublish;
    }

    public int getCommonShield() {
        return commonShield;
    }

    public int getGemsThreshold() {
        return gemsThreshold;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
