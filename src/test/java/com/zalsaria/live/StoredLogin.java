package com.zalsaria.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.im.IMClientManager;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/**
 * A login as a previous run leaves it: an account signed up through the app's registration
 * presenter against the REST stand-in (ApiHost must point at it), its token and profile stored as
 * the login screen stores them.
 */
public final class StoredLogin {

    private StoredLogin() {
    }

    /**
     * Makes the next start a fresh install: the app's preferences singleton and the IM client
     * outlive Robolectric's application of one test, so the IM user is logged out (its database
     * let go) and the cached preferences file and profile are dropped.
     */
    public static void forget() throws ReflectiveOperationException {
        IMClientManager.getInstance().logout();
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
        AtomicReference<ApiResponse<RegisterBean>> answer = new AtomicReference<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView((RegisterView) Proxy.newProxyInstance(RegisterView.class.getClassLoader(),
                new Class<?>[]{RegisterView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerRequestSucceed")) {
                        answer.set((ApiResponse<RegisterBean>) args[0]);
                    }
                    return method.getName().equals("getViewContext") ? RuntimeEnvironment.getApplication() : null;
                }));
        register.register(account, 3, "", "1", "", "", name, "25", "2", "", "google");
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RegisterBean bean = answer.get().getData();
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        return bean;
    }
}
