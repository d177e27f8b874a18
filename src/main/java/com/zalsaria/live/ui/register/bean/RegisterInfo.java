package com.zalsaria.live.ui.register.bean;

/**
 * What the registration steps collect, from the login screen (account, login type, credential)
 * to the photos step, which sends it all with register().
 */
public class RegisterInfo {

    private static final RegisterInfo INSTANCE = new RegisterInfo();

    public String account;
    public int loginType;
    public String credential;
    public String email;
    public String nickname;
    public String age;
    public String gender;
    public String photos;
    public String statusValue;
    public String mediaSource;
    public String campaign;

    public static RegisterInfo getInstance() {
        return INSTANCE;
    }
}
