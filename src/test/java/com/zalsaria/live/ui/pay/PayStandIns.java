package com.zalsaria.live.ui.pay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;
import stubserver.rest.Store;

/** The REST stand-in with a signed-in user whose profile the app holds, for the pay tests. */
public final class PayStandIns {
    public final RestServer server;
    public final Store.User user;

    public PayStandIns() throws Exception {
        server = StandIns.rest();
        Map.Entry<Long, String> session = RestSessions.open(server);
        user = server.getStore().user(session.getKey());
        AppPrefs.getInstance().setToken(session.getValue());
        refreshProfile();
    }

    /** The app's copy of the profile, read again from the stand-in. */
    public void refreshProfile() {
        AppPrefs.getInstance().setUserInfo(ApiClient.getInstance().userInfo("n", 1L).blockingFirst().getData());
    }

    public void stop() {
        StandIns.stop(server, null);
    }

    /** Runs the main looper until done holds (or about five seconds pass). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's queued work and answers run for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Whether the app starts the named screen (".ui.pay.PayActivity") within about five seconds. */
    public static boolean started(String name) throws InterruptedException {
        boolean[] seen = new boolean[1];
        idleUntil(() -> seen[0] |= name.equals(nextStarted()));
        return seen[0];
    }

    /** The text of the app's last ToastPopup. */
    public static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageView)).getText().toString();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The screen the app started last, or null. */
    public static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }
}
