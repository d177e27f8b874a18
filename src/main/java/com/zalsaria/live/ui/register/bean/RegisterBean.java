/*
 * Serializable holder for a registration result: an account balance, service terms and privacy
 * policy texts, a new-user flag, the user profile and a token. Only token and user can be read
 * through getters; the other four fields are read only by toString.
 */
package com.zalsaria.live.ui.register.bean;

import com.zalsaria.live.ui.me.bean.AnchorProfile;

import java.io.Serializable;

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
    /**
     * Profile of the registered account, returned as is by getUser.
     */
    private AnchorProfile user;
    private String token;

    public String getToken() {
        return token;
    }

    public AnchorProfile getUser() {
        return user;
    }

    @Override
    public String toString() {
        // Every field is included, the token among them.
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
