/*
 * Holds one boolean, set only by the constructor and read through getEnabled.
 */
package com.zalsaria.live.ui.signin;

public class SignInFlag {

    private boolean enabled;

    public SignInFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
