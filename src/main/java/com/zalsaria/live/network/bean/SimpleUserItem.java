/*
 * Holds a compact user row as read-only data: identity and display fields, plus flags for liked,
 * on seat, room master and said hi. countValue is kept as a string. There are no setters, so the
 * flags reflect only what was loaded.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class SimpleUserItem implements Serializable {

    private String avatar;
    private String countValue;
    private String headPic;
    private String locationIcon;
    private String nationalFlag;
    private String nickname;
    private int position;
    private int roomType;
    private int status;
    private int type;
    private long userId;
    private String userName;
    /**
     * hasSaidHi reads saidHi, so its getter does not follow the is- prefix used for the other
     * three flags.
     */
    private boolean saidHi;
    private boolean liked;
    private boolean onSeat;
    private boolean roomMaster;

    public String getAvatar() {
        return avatar;
    }

    public String getCountValue() {
        return countValue;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getLocationIcon() {
        return locationIcon;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRoomMaster() {
        return roomMaster;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean hasSaidHi() {
        return saidHi;
    }

    public int getStatus() {
        return status;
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
