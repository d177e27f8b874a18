/*
 * Wraps a list of audio room summaries. Each AudioRoomItem carries a room id, user id and game id,
 * a name, a head image and a location image, a type code with its text, a people count and a
 * favorite flag, all read-only.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioRoomData implements Serializable {

    private ArrayList<AudioRoomItem> list;

    public ArrayList<AudioRoomItem> getList() {
        return list;
    }

    public static class AudioRoomItem implements Serializable {
        private long gameId;
        private String headUrl;
        private int iconIndex;
        private String locationImage;
        private String name;
        private int peopleCount;
        private long roomId;
        private int type;
        /**
         * type and typeText are separate fields; the text is not derived from the code here.
         */
        private String typeText;
        private long userId;
        /**
         * favorite has no setter, so a change in favorite state needs a new object.
         */
        private boolean favorite;

        public boolean isFavorite() {
            return favorite;
        }

        public long getGameId() {
            return gameId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIconIndex() {
            return iconIndex;
        }

        public String getLocationImage() {
            return locationImage;
        }

        public String getName() {
            return name;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }

        public String getTypeText() {
            return typeText;
        }

        public long getUserId() {
            return userId;
        }
    }
}
