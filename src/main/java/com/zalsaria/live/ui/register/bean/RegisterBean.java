package com.zalsaria.live.ui.register.bean;

import com.zalsaria.live.ui.me.bean.AnchorProfile;

import java.io.Serializable;

/**
 * Register and login result. Token, user and the new-user flag can be read; the other fields
 * appear only in toString.
 */
public class RegisterBean implements Serializable {
    private double balance;
    /**
     * 服务协议
     */
    private String terms;
    /**
     * 隐私政策
     */
    private String privacy;
    /**
     * 是否是新注册用户
     */
    private boolean isNewUser;
    private AnchorProfile user;
    private String token;

    public String getToken() {
        return token;
    }

    public AnchorProfile getUser() {
        return user;
    }

    /**
     * True when the login found no account yet: the login screen then starts registration.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public String toString() {
        // The output includes the raw token value.
        return "RegisterBean{" +
                "balance=" + balance +
                ", terms='" + terms + '\'' +
                ", privacy='" + privacy + '\'' +
                ", isNewUser=" + isNewUser +
                ", user=" + user +
                ", token='" + token + '\'' +
                '}';
    }
}
