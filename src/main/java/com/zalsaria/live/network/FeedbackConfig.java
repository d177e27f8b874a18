package com.zalsaria.live.network;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback routes of the remote config's fc_feedback_json: for each country code, how the
 * settings screen opens the feedback url (skipweb 1 in-app page, 2 browser, 3 outside page, 4 a
 * form url with the user's details filled in).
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

    public static class FeedbackItem implements Serializable {
        @JSONField(name = "country")
        private String languages;
        @JSONField(name = "skipweb")
        private int type;
        private String url;

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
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
