/*
 * Groups app settings data: an AppVersion record and a list of TagItem entries, all Serializable
 * so the whole tree can be serialized together. The classes have getters for only some fields and
 * no setters.
 */
package com.zalsaria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class SettingsInfo implements Serializable {

    private AppVersion appVersion;
    private boolean checkSwitch;
    private List<TagItem> tagList;

    public AppVersion getAppVersion() {
        return appVersion;
    }


    public List<TagItem> getTagList() {
        return tagList;
    }


    public static class AppVersion implements Serializable {

        private int id;
        /**
         * Version codes are stored as strings rather than numbers; force is an int that callers
         * read through getForce.
         */
        private String versionCode;
        private String lowCheckVersionCode;
        private String checkVersionCode;
        private int platform;
        private String url;
        private String content;
        private String packageName;
        private long ctime;
        private int force;


        public String getContent() {
            return content;
        }

        public int getForce() {
            return force;
        }


        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }

    /**
     * One tag with an int id, a name and an int type, exposed read-only.
     */
    public static class TagItem implements Serializable {
        private int id;
        private String tagName;
        private int tagType;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }

    }
}
