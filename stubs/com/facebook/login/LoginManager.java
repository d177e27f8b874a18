// Stand-in for Facebook Login (com.facebook.login.LoginManager): there is no Facebook sign-in
// here, so nobody is ever signed in with it and logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
