/*
 * Wraps a list of gift records. Each RecordItem pairs a userId and head image URL with a toName, a
 * gift icon URL, a count and content text, all read-only.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordsResponse implements Serializable {

    private ArrayList<RecordItem> list;

    public ArrayList<RecordItem> getList() {
        return list;
    }

    public static class RecordItem implements Serializable {
        private String content;
        private int count;
        private String giftIconUrl;
        private String headUrl;
        private String toName;
        /**
         * userId is the only numeric identifier in a record; the other party appears only as the
         * toName text.
         */
        private long userId;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getGiftIconUrl() {
            return giftIconUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getToName() {
            return toName;
        }

        public long getUserId() {
            return userId;
        }
    }
}
