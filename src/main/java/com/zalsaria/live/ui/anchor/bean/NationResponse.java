package com.zalsaria.live.ui.anchor.bean;

import java.util.List;

/** The nation strip of the anchor plaza, as the asset nation_heard_bean holds it. */
public class NationResponse {

    private List<NationItem> data;

    public List<NationItem> getData() {
        return data;
    }

    /** One nation bucket: its code (GLOBAL, ARABIC, IN, ...) and the name shown; fastjson fills it through the setters. */
    public static class NationItem {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
