/*
 * Wraps a list of FollowUser entries together with a new-entry count and a total count. Each
 * FollowUser carries identity, avatar, country and an online flag, all read-only.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowListResponse implements Serializable {

    private ArrayList<FollowListResponse.FollowUser> list;
    /**
     * newCount is an int but totalCount is a string, so the total must be parsed before any
     * arithmetic is done with it.
     */
    private int newCount;
    private String totalCount;

    public ArrayList<FollowListResponse.FollowUser> getList() {
        return list;
    }

    public int getNewCount() {
        return newCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public static class FollowUser implements Serializable {
        private int age;
        private String avatar;
        private String country;
        /**
         * detail is a free text field with no format fixed here.
         */
        private String detail;
        private String headPic;
        private String nationalFlag;
        private String nickname;
        private int type;
        /**
         * userId and userName are kept apart from nickname, and the class stores all of them.
         */
        private long userId;
        private String userName;
        private boolean online;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCountry() {
            return country;
        }

        public String getDetail() {
            return detail;
        }

        public String getHeadPic() {
            return headPic;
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

        public int getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
