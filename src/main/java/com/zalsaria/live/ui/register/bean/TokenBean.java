/*
 * Holds a single token string that can only be read, through getToken.
 */
package com.zalsaria.live.ui.register.bean;

public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
