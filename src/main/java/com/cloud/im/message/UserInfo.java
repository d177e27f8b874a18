/*
 * Gathers one user's profile from five sources (a chat message, a call notify, a live-connect
 * notify, the storage record and the protobuf profile) and writes it back out as a storage record
 * or a protobuf profile. Each factory fills only the fields its source carries, and the rest keep
 * Java defaults, so 0 and null mean "not known". The alias accessors read and write the same
 * fields, so a value set through one name is seen through all the others. toProto and several
 * getters turn null strings into "".
 */
package com.cloud.im.message;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.storage.entity.IMUserPO;

import java.io.Serializable;

/**
 * A user as the IM library knows it: the logged-in account (uid + token) or a chat partner.
 * Callers name the same fields in several ways (uid/uin/userId, nickname/nick/userName,
 * avatar/headPic, gender/sex, countryIcon/nationalFlag, userType/type); each pair reads one field.
 * The text fields that go into frames read "" when unset.
 */
public class UserInfo implements Serializable {
    private long uid;
    private String token;
    private String nickname;
    private String avatar;
    private int gender;
    private String age;
    private String country;
    private String countryIcon;
    private int userType;
    private int vipLevel;
    private int level;
    private String signature;
    private String birthday;
    private String extra;
    private int status;
    private long matchId;
    private int membership;
    private String callSource;
    private String callMode;

    public UserInfo() {
    }

    /**
     * Builds the conversation partner from a chat message, so uid is always convId. For a sent
     * message, nickname and avatar stay null and userType comes from toUserType. For a received
     * message, they come from the from-side fields and fromUserType.
     */
    public static UserInfo fromMessage(IMMessage message) {
        UserInfo user = new UserInfo();
        boolean sent = message.direction == com.cloud.im.msg.type.MessageDirection.SEND;
        user.uid = message.convId;
        if (!sent) {
            user.nickname = message.fromNick;
            user.avatar = message.avater;
        }
        user.userType = sent ? message.toUserType : message.fromUserType;
        // Profile details come only from a received message that carries senderInfo. Otherwise
        // gender and level stay 0, and age, country and countryIcon stay null.
        if (!sent && message.senderInfo != null) {
            user.gender = message.senderInfo.gender;
            user.age = message.senderInfo.age;
            user.country = message.senderInfo.country;
            user.countryIcon = message.senderInfo.countryIcon;
            user.level = message.senderInfo.level;
        }
        return user;
    }

    /**
     * Takes the caller's profile from an incoming call notify. Gender, age, level and vipLevel are
     * not in this set and keep their defaults.
     */
    public static UserInfo fromMediaCallNotify(PbMediaCall.S2CMediaCallNotify notify) {
        UserInfo user = new UserInfo();
        user.uid = notify.getFromUin();
        user.nickname = notify.getFromNickname();
        user.avatar = notify.getAvatar();
        user.birthday = notify.getBirthday();
        user.country = notify.getCountry();
        user.countryIcon = notify.getCountryIcon();
        user.userType = notify.getUserType();
        return user;
    }

    /**
     * Reads the same field set as fromMediaCallNotify, here from a live-connect notify.
     */
    public static UserInfo fromLiveConnectNotify(PbLiveConnect.S2CLiveConnectNotify notify) {
        UserInfo user = new UserInfo();
        user.uid = notify.getFromUin();
        user.nickname = notify.getFromNickname();
        user.avatar = notify.getAvatar();
        user.birthday = notify.getBirthday();
        user.country = notify.getCountry();
        user.countryIcon = notify.getCountryIcon();
        user.userType = notify.getUserType();
        return user;
    }

    /**
     * Of the factories, only this one fills token and signature.
     */
    public static UserInfo fromPO(IMUserPO po) {
        UserInfo user = new UserInfo();
        user.uid = po.getUid();
        user.token = po.getToken();
        user.avatar = po.getAvatar();
        user.nickname = po.getNickname();
        user.gender = po.getGender();
        user.age = po.getAge();
        user.country = po.getCountry();
        user.countryIcon = po.getCountryIcon();
        // Storage keeps VIP only as a flag, so any positive level comes back as 1. For example,
        // vipLevel 3 written by toPO returns here as 1.
        user.vipLevel = po.isVip() ? 1 : 0;
        user.userType = po.getUserType();
        user.signature = po.getSignature();
        user.birthday = po.getBirthday();
        return user;
    }

    public static UserInfo fromProto(PbCommon.UserInfo proto) {
        UserInfo user = new UserInfo();
        user.uid = proto.getUin();
        user.nickname = proto.getNickname();
        user.avatar = proto.getAvatar();
        user.gender = proto.getGender();
        // The proto age is numeric. 25 becomes "25", while 0 or a negative value becomes "", so
        // getAge then shows nothing.
        user.age = proto.getAge() > 0 ? String.valueOf(proto.getAge()) : "";
        user.country = proto.getCountry();
        user.countryIcon = proto.getCountryIcon();
        user.userType = proto.getUserType();
        user.vipLevel = proto.getVip();
        user.level = proto.getLevel();
        user.birthday = proto.getBirthday();
        return user;
    }

    /**
     * Level, extra, status, matchId and membership are not written to the storage record, and
     * vipLevel is reduced to the isVip flag.
     */
    public IMUserPO toPO() {
        IMUserPO po = new IMUserPO(uid, token, avatar, nickname, gender, age, country, countryIcon, isVip(), userType);
        po.setSignature(signature);
        po.setBirthday(birthday);
        return po;
    }

    /**
     * Null strings are replaced by "" because protobuf-java builders throw NullPointerException
     * when a setter gets null. Token, signature and extra are not sent.
     */
    public PbCommon.UserInfo toProto() {
        int ageValue = 0;
        try {
            // Age is held as text, so it is parsed here. "25" gives 25, while null, "" or a
            // non-number such as "25y" gives 0, which fromProto reads back as "".
            ageValue = age == null || age.isEmpty() ? 0 : Integer.parseInt(age);
        } catch (NumberFormatException ignored) {
        }
        return PbCommon.UserInfo.newBuilder()
                .setUin(uid)
                .setNickname(nickname != null ? nickname : "")
                .setAvatar(avatar != null ? avatar : "")
                .setGender(gender)
                .setAge(ageValue)
                .setCountry(country != null ? country : "")
                .setCountryIcon(countryIcon != null ? countryIcon : "")
                .setUserType(userType)
                .setVip(vipLevel)
                .setLevel(level)
                .setBirthday(birthday != null ? birthday : "")
                .build();
    }

    /**
     * Falls back to the uid so the label is never empty. A null or "" nickname with uid 1001 gives
     * "1001".
     */
    public String getDisplayName() {
        return nickname != null && !nickname.isEmpty() ? nickname : String.valueOf(uid);
    }

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getUin() { return uid; }
    public long getUserId() { return uid; }
    public void setUserId(long uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    /**
     * getNickname returns "" for null, but getNick and getUserName return the raw field and can
     * yield null.
     */
    public String getNickname() { return nickname != null ? nickname : ""; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getNick() { return nickname; }
    public void setNick(String nick) { this.nickname = nick; }
    public String getUserName() { return nickname; }
    public void setUserName(String userName) { this.nickname = userName; }
    public String getAvatar() { return avatar != null ? avatar : ""; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    /**
     * Unlike getAvatar, getHeadPic returns the raw field, which can be null.
     */
    public String getHeadPic() { return avatar; }
    public void setHeadPic(String headPic) { this.avatar = headPic; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getSex() { return gender; }
    public void setSex(int sex) { this.gender = sex; }
    public String getAge() { return age != null ? age : ""; }
    public void setAge(String age) { this.age = age; }
    public String getCountry() { return country != null ? country : ""; }
    public void setCountry(String country) { this.country = country; }
    public String getCountryIcon() { return countryIcon != null ? countryIcon : ""; }
    public void setCountryIcon(String countryIcon) { this.countryIcon = countryIcon; }
    /**
     * getNationalFlag and getLocationIcon return the raw countryIcon, which is null when unset,
     * while getCountryIcon returns "".
     */
    public String getNationalFlag() { return countryIcon; }
    public void setNationalFlag(String nationalFlag) { this.countryIcon = nationalFlag; }
    public String getLocationIcon() { return countryIcon; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getType() { return userType; }
    public void setType(int type) { this.userType = type; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public int getVip() { return vipLevel; }
    /**
     * Any positive vipLevel counts as VIP; 0 or a negative value does not.
     */
    public boolean isVip() { return vipLevel > 0; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getBirthday() { return birthday != null ? birthday : ""; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getExtraInfo() { return extra; }
    public String getCallSource() { return callSource; }
    public String getCallMode() { return callMode; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getMatchId() { return matchId; }
    public void setMatchId(long matchId) { this.matchId = matchId; }
    public int getMembership() { return membership; }
    public void setMembership(int membership) { this.membership = membership; }

    /**
     * The profile shown for a call whose frames go to another uid ("true anchor"): holds the
     * original user in originUser.
     */
    public static class OriginUserInfo extends UserInfo {
        /**
         * The constructor stores only this reference. The wrapper's inherited profile fields start
         * at their defaults and must be set on their own.
         */
        public final UserInfo originUser;

        public OriginUserInfo(UserInfo originUser) {
            this.originUser = originUser;
        }
    }
}
