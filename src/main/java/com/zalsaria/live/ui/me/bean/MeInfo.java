/*
 * Carries the signed-in user's editable profile in one shared instance, and can be passed between
 * Android components as a Parcelable. getInstance creates the shared object on first use and
 * returns it afterwards. The Parcel constructor and CREATOR always build separate copies and never
 * replace the shared one. writeToParcel and the Parcel constructor must handle the same eleven
 * fields in the same order, because a Parcel is read back by position.
 */
package com.zalsaria.live.ui.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeInfo implements Parcelable {
    /**
     * Package-visible, so other classes in this package can read or replace the shared object
     * directly.
     */
    static MeInfo instance = null;
    /**
     * Lists and strings start empty rather than null, so a fresh instance can be read before any
     * setter runs; the setters can still store null.
     */
    private List<String> tagIds = new ArrayList<>();
    private List<String> imgsUrls = new ArrayList<>();
    private String userName = "";
    private int sex = 0;
    private String birthday = "";
    private long userId;
    private String recordUrl;
    private String email;
    private int vip;
    private int status;
    String imgStr;

    /**
     * Creates the shared instance on the first call; every later call returns that same object
     * until instance is reassigned.
     */
    public static MeInfo getInstance() {
        if (null == instance) {
            instance = new MeInfo();
        }
        return instance;
    }

    public String getBirthday() {

        return birthday;
    }

    public String getImgStr() {
        return imgStr;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public List<String> getImgsUrls() {
        return imgsUrls;
    }

    public int getVip() {
        return vip;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Empties the list in place; if setTagIds stored a caller's list, that caller's list is
     * emptied too.
     */
    public void clearTagIds(){
        tagIds.clear();
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public void setImgsUrls(List<String> imgsUrls) {
        this.imgsUrls = imgsUrls;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    @Override
    public String toString() {
        // email and status are left out of this text.
        return "MeInfo{" +
                "tagIds=" + tagIds +
                ", imgsUrl=" + imgsUrls +
                ", UserName='" + userName + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", userId=" + userId +
                ", recordUrl='" + recordUrl + '\'' +
                ", isVip=" + vip +
                ", imgStr='" + imgStr + '\'' +
                '}';
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in MeInfo(Parcel), so a new field must be added at the same
        // place in both methods.
        dest.writeStringList(this.tagIds);
        dest.writeStringList(this.imgsUrls);
        dest.writeString(this.userName);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeLong(this.userId);
        dest.writeString(this.recordUrl);
        dest.writeString(this.email);
        dest.writeInt(this.vip);
        dest.writeInt(this.status);
        dest.writeString(this.imgStr);
    }

    public MeInfo() {
    }

    protected MeInfo(Parcel in) {
        // createStringArrayList returns null when a null list was written, so a list that was null
        // before parceling comes back null.
        this.tagIds = in.createStringArrayList();
        this.imgsUrls = in.createStringArrayList();
        this.userName = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.userId = in.readLong();
        this.recordUrl = in.readString();
        this.email = in.readString();
        this.vip = in.readInt();
        this.status = in.readInt();
        this.imgStr = in.readString();
    }

    public static final Parcelable.Creator<MeInfo> CREATOR = new Parcelable.Creator<MeInfo>() {
        @Override
        public MeInfo createFromParcel(Parcel source) {
            return new MeInfo(source);
        }

        @Override
        public MeInfo[] newArray(int size) {
            return new MeInfo[size];
        }
    };
}
