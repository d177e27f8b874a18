/*
 * Calls MiPushMessageReceiver directly as the push SDK would, with a payload holding a notify id
 * and one notification entry. Arrival must show a system notification whose tap opens RankActivity
 * from the jump link, and must leave a FALSE report for the notify id on the REST server. A click
 * then starts SplashActivity in a new task with the raw payload, and the splash must pass the same
 * payload on to HomeActivity. The server lives for the whole class, and the app's API host is
 * pointed at it through a system property.
 */
package com.zalsaria.live.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.ui.SplashActivity;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.rank.RankActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.rest.HomeEndpoints;
import stubserver.rest.RestServer;

/**
 * A push delivered to the manifest's MiPush receiver, as the push SDK calls it: shown as a
 * system notification and reported received; tapped while no screen is open, it starts the app
 * at the splash with the payload, which goes on home with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class MiPushReceiverTest {

    private static RestServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RestServer(0).start();
        // This is set before any test runs so that the app's requests go to this server.
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pushIsNotifiedReportedAndItsTapStartsTheApp() throws Exception {
        // Signs up a user so the push report can be looked up by its user id.
        long a = StoredLogin.signUp("push-mi", "Ann").getUser().getUserId();
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage push = new MiPushMessage();
        push.setContent("{\"notifyId\":\"mi-5\",\"notifyList\":[{\"classify\":180,\"title\":\"Party tonight\","
                + "\"content\":\"Sm9pbiB1cw==\",\"jumpLink\":\"gaga://gaga.live/rank\"}]}");
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();

        receiver.onNotificationMessageArrived(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Polls up to 250 times, 20 ms apart, until a notification is shown and the report for
        // mi-5 reads FALSE; idling the main looper on each pass lets posted work run.
        for (int i = 0; i < 250 && (shown == null || !Boolean.FALSE.equals(HomeEndpoints.of(server).pushReports(a).get("mi-5"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> all = shadowOf(manager).getAllNotifications();
            shown = all.isEmpty() ? null : all.get(0);
            Thread.sleep(20);
        }
        assertEquals("Party tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join us", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The content intent is a saved PendingIntent whose target comes from the payload's jump
        // link.
        assertEquals(RankActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(Boolean.FALSE, HomeEndpoints.of(server).pushReports(a).get("mi-5"));

        receiver.onNotificationMessageClicked(app, push);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(push.getContent(), start.getStringExtra("content"));
        // The receiver starts the splash from the application context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The splash goes on home with the payload
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        Intent[] next = {null};
        // The array holds the intent because the lambda cannot assign a local; awaitTicking keeps
        // polling until the splash starts its next screen.
        Screens.awaitTicking("home", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(push.getContent(), next[0].getStringExtra("content"));
    }
}
