/*
 * Carries a translation result: a numeric code and the text, both read-only.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class TranslateResult implements Serializable {
    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
