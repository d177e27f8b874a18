/*
 * List answer of close-chat users. list is null when the key is absent, and getList returns the
 * same ArrayList, so a caller's edits change this object.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CloseChatResponse implements Serializable {

    private ArrayList<CloseChatItem> list;

    public ArrayList<CloseChatItem> getList() {
        return list;
    }

    public static class CloseChatItem implements Serializable {
        private int age;
        private String country;
        private String headPic;
        /**
         * type is passed through as a raw int; no values are defined here.
         */
        private int type;
        private long userId;
        private String userName;

        public int getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getHeadPic() {
            return headPic;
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
