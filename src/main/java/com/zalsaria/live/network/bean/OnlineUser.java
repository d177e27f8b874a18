/*
 * Models the online audience of a room: a total count and two lists of OnlineUserItem, plus a
 * factory that turns the sender of a live IM message into an item. The two lists are separate
 * fields with no link between them, so input may fill either one and an unfilled list stays null.
 * Items are mostly read-only; the two greeting status fields are the exception, with setters so
 * callers can update them locally.
 */
package com.zalsaria.live.network.bean;

import com.cloud.im.audioroom.LiveMessage;

import java.io.Serializable;
import java.util.ArrayList;

/** People in an audio room: the ones shown and the count. */
public class OnlineUser implements Serializable {

    /**
     * total is stored on its own, so it need not equal the size of either list.
     */
    private int total;
    private ArrayList<OnlineUserItem> users;
    private ArrayList<OnlineUserItem> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<OnlineUserItem> getUsers() {
        return users;
    }

    public ArrayList<OnlineUserItem> getList() {
        return list;
    }

    /** One person: in a room's list or on the square. */
    public static class OnlineUserItem implements Serializable {

        private int age;
        private String avatar;
        private String avatarUrl;
        private int contribution;
        private String country;
        private String countryIcon;
        private String headPic;
        private String location;
        private String nationalFlag;
        private String nickname;
        private String locationIcon;
        /**
         * hiStatus and sayHiStatus are distinct fields, each with its own getter and setter;
         * setting one leaves the other unchanged.
         */
        private int hiStatus;
        private double proportion;
        private int type;
        private long userId;
        private String userName;
        private int userType;
        private boolean online;
        private boolean satDown;
        private boolean unavailable;
        private int sayHiStatus;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getContribution() {
            return contribution;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getLocation() {
            return location;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isOnline() {
            return online;
        }

        public double getProportion() {
            return proportion;
        }

        public boolean isSatDown() {
            return satDown;
        }

        public int getType() {
            return type;
        }

        public boolean isUnavailable() {
            return unavailable;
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

        public String getLocationIcon() {
            return locationIcon;
        }

        public int getHiStatus() {
            return hiStatus;
        }

        public void setHiStatus(int hiStatus) {
            this.hiStatus = hiStatus;
        }

        public void setSayHiStatus(int sayHiStatus) {
            this.sayHiStatus = sayHiStatus;
        }

        public int getSayHiStatus() {
            return sayHiStatus;
        }

        /** The person a room message came from. */
        public static OnlineUserItem fromMessage(LiveMessage msg) {
            // Only the sender's id, nickname, avatar and user type are copied; every other field,
            // such as age, country and online, keeps its default.
            OnlineUserItem item = new OnlineUserItem();
            item.userId = msg.fromUin;
            item.nickname = msg.fromNick;
            // The single fromAvatar value fills both avatar and avatarUrl, so for an item built
            // from a message both getters return the same image.
            item.avatar = msg.fromAvatar;
            item.avatarUrl = msg.fromAvatar;
            item.userType = msg.fromUserType;
            return item;
        }
    }
}
