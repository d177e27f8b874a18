/*
 * Follow-me list answer: the item list, with newCount and totalCount reported separately rather
 * than computed from the list. Items are mostly read-only, but count, title, icon and time have
 * setters, so values parsed from the answer can be overwritten later in place.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowMeBean implements Serializable {

    private ArrayList<FollowMeBean.FollowMeItem> list;
    private int newCount;
    private int totalCount;

    public ArrayList<FollowMeBean.FollowMeItem> getList() {
        return list;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class FollowMeItem implements Serializable {
        /**
         * age is a String here, unlike the int age in the call-record and close-chat beans.
         */
        private String age;
        private String avatar;
        private int count;
        private String country;
        private String headPic;
        private String name;
        private String nationalFlag;
        private String title;
        private int type;
        /**
         * uid and userId are separate ids with no fallback between them, unlike HotUser.getUserId.
         */
        private long uid;
        private long userId;
        private String userName;
        /**
         * isNew and online read false when the answer omits them.
         */
        private boolean isNew;
        private boolean online;
        private long time;
        /**
         * icon is read by both getIconRes and getIcon, so the two always agree and setIcon changes
         * both.
         */
        private int icon;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCountry() {
            return country;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIconRes() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public boolean isNew() {
            return isNew;
        }

        public boolean isOnline() {
            return online;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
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

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
