package com.zalsaria.live.network;

import java.io.Serializable;
import java.util.List;

/** Where feedback goes, per app language: the settings' feedback routing JSON. */
public class FeedbackConfig implements Serializable {

    private List<FeedbackItem> items;

    public List<FeedbackItem> getItems() {
        return items;
    }

    /** One route: the languages it serves, how it opens (1 in-app web, 2 browser, 3 external link, 4 URL pattern) and the URL. */
    public static class FeedbackItem implements Serializable {
        private List<String> languages;
        private int type;
        private String url;

        public List<String> getLanguages() {
            return languages;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
