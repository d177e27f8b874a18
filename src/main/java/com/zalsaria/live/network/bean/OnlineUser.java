package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineUser implements Serializable {

    private String age;
    private String avatar;
    private int hiStatus;
    private ArrayList<OnlineUserItem> list;
    private String location;
    private String locationIcon;
    private String nickname;
    private String proportion;
    private String total;
    private long userId;
    private ArrayList<OnlineUserItem> users;
    private boolean online;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getHiStatus() {
        return hiStatus;
    }

    public ArrayList<OnlineUserItem> getList() {
        return list;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationIcon() {
        return locationIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public String getProportion() {
        return proportion;
    }

    public String getTotal() {
        return total;
    }

    public long getUserId() {
        return userId;
    }

    public ArrayList<OnlineUserItem> getUsers() {
        return users;
    }

    public static class OnlineUserItem implements Serializable {

        private int age;
        private String avatar;
        private String avatarUrl;
        private String contribution;
        private String country;
        private String countryIcon;
        private String headPic;
        private String location;
        private String nationalFlag;
        private String nickname;
        private int proportion;
        private int type;
        private long userId;
        private String userName;
        private int userType;
        private boolean online;
        private boolean satDown;
        private boolean unavailable;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getContribution() {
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

        public int getProportion() {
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
    }
}
