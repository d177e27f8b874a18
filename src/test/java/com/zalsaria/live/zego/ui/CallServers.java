package com.zalsaria.live.zego.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.message.UserInfo;
import com.cloud.im.socket.api.StatusCallback;
import com.google.gson.Gson;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.im.ImServer;
import stubserver.rest.ChatEndpoints;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/** The REST and IM stand-ins of the call tests, the app pointed at them, and a signed-in user. */
final class CallServers {

    final RestServer rest;
    final ImServer im;

    private CallServers() throws Exception {
        rest = new RestServer(0).start();
        im = new ImServer(0, rest.getStore()::isSession).start();
        rest.getStore().setImServer(im.address());
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
        IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl());
        im.setGiftCharge(ChatEndpoints.of(rest)::payGift);
    }

    static CallServers start() throws Exception {
        return new CallServers();
    }

    void stop() {
        IMClientManager.getInstance().logout();
        im.stop();
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The dialog or fragment of the type the activity shows, once it shows one. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        CallServers.await(type.getSimpleName(), () -> {
            activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).forEach(f -> found[0] = f);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * A signed-in app user: REST session, profile in the prefs (VIP when paid, with its coins) and
     * IM online.
     */
    long signIn(boolean paid, int coins) throws Exception {
        Map.Entry<Long, String> me = RestSessions.open(rest);
        rest.getStore().user(me.getKey()).membership = paid ? 1 : 0;
        rest.getStore().user(me.getKey()).coin = coins;
        AppPrefs.getInstance().setToken(me.getValue());
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":" + me.getKey() + ",\"membership\":" + (paid ? 1 : 0)
                + ",\"coin\":" + coins + "}", AnchorProfile.class));
        IMClientManager.getInstance().logout();
        UserInfo user = new UserInfo();
        user.setUid(me.getKey());
        user.setToken(me.getValue());
        user.setUserType(1);
        IMClientManager.getInstance().login(user, null, new StatusCallback() {
            @Override
            public void onStatus(int code, String msg) {
            }

            @Override
            public void onDone() {
            }
        });
        await("IM online", () -> im.isOnline(me.getKey()));
        return me.getKey();
    }

    static HotUser partner(long uid) {
        HotUser user = new HotUser();
        user.setUid(uid);
        user.setNickname("Bea");
        return user;
    }
}
