package com.zalsaria.live.network;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Where feedback goes, per app language: the settings' feedback routing JSON, as the remote
 * config sends it ({"result": [{"country": "ar", "skipweb": 3, "url": ...}]}).
 */
public class FeedbackConfig implements Serializable {

    @JSONField(name = "result")
    private List<FeedbackItem> items;

    public List<FeedbackItem> getItems() {
        return items;
    }

    public void setItems(List<FeedbackItem> items) {
        this.items = items;
    }

    /** One route: the languages it serves, how it opens (1 in-app web, 2 browser, 3 external link, 4 URL pattern) and the URL. */
    public static class FeedbackItem implements Serializable {
        @JSONField(name = "country")
        private List<String> languages;
        @JSONField(name = "skipweb")
        private int type;
        private String url;

        public List<String> getLanguages() {
            return languages;
        }

        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
