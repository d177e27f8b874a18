/*
 * Wraps a tag list read from JSON into result; each AuthTag carries an id, a name and an int
 * value, filled by Gson and exposed only through getters.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthTagList implements Serializable {

    /**
     * Null, not empty, when the JSON has no result key.
     */
    private ArrayList<AuthTag> result;

    public ArrayList<AuthTag> getResult() {
        return result;
    }

    public static class AuthTag implements Serializable {
        private long id;
        private String name;
        private int value;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
