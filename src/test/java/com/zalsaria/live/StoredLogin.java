package com.zalsaria.live;

import com.cloud.im.IMClientManager;
import com.google.gson.Gson;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.rest.RestServer;
import stubserver.rest.Store;

/**
 * A login as a previous run leaves it: an account signed up through the app's registration
 * presenter against the REST stand-in (ApiHost must point at it), its token and profile stored as
 * the login screen stores them.
 */
public final class StoredLogin {

    private StoredLogin() {
    }

    /**
     * Makes the next start a fresh install: the app's preferences singleton, the IM client and the
     * limited offer's countdown outlive Robolectric's application of one test, so the IM user is
     * logged out (its database let go), the countdown stopped and the cached preferences file and
     * profile are dropped.
     */
    public static void forget() throws ReflectiveOperationException {
        IMClientManager.getInstance().logout();
        LimitedGemsHelper.getInstance().stopTimer();
        for (Class<?> c = AppPrefs.class; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()
                        && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(AppPrefs.getInstance(), null);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static RegisterBean signUp(String account, String name) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(Screens.screen(RegisterView.class, calls));
        register.register(account, 3, "", "1", "", "", name, "25", "2", "", "google");
        Screens.await("sign-up", () -> calls.containsKey("registerRequestSucceed"));
        RegisterBean bean = ((ApiResponse<RegisterBean>) calls.get("registerRequestSucceed")).getData();
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        return bean;
    }

    /**
     * An anchor's login: signed up as above, made an anchor (type and status 5) on the REST
     * stand-in as its operator would, and stored with the profile the server now holds, as a later
     * login stores it.
     */
    public static RegisterBean signUpAnchor(RestServer rest, String account, String name) throws InterruptedException {
        RegisterBean bean = signUp(account, name);
        Store.User user = rest.getStore().user(bean.getUser().getUserId());
        user.type = 5;
        user.status = 5;
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(new Gson().toJson(user), AnchorProfile.class));
        return bean;
    }
}
