/*
 * Drives the login screen and the four registration steps through Robolectric against a local
 * RestServer, then checks what the server stored. Each step is reached through next(), which runs
 * the main looper until the current screen has started the expected activity and then builds that
 * activity from the captured intent. Screens are therefore created in order, and each one receives
 * the intent the previous step passed. The device id written in start() is what the quick login
 * sends as the account. The server's user record and the app's saved token are checked after the
 * first login and again after the second.
 */
package com.zalsaria.live.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zalsaria.live.R;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.pay.PayStandIns;
import com.zalsaria.live.ui.register.activity.RegisterBirthdayActivity;
import com.zalsaria.live.ui.register.activity.RegisterFirstNameActivity;
import com.zalsaria.live.ui.register.activity.RegisterGenderActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.ui.register.bean.RegisterInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.rest.RestServer;

/**
 * The login and the registration wizard against the REST stand-in: the quick login of a
 * device the server does not know starts the steps, which sign the account up and open home; the
 * same device then signs in straight to home with a new session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private RestServer server;

    @Before
    public void start() throws Exception {
        // Runs before the server starts and before the device id is set, so no login kept from an
        // earlier test decides where the quick login goes.
        StoredLogin.forget();
        server = StandIns.rest();
        // The quick login reads this id; the test later expects it as the registration account,
        // and the second login reuses it to reach the same user.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-login-1");
    }

    @After
    public void stop() {
        StandIns.stop(server, null);
    }

    /** Runs the app until the screen has started the next one, and starts that. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = null;
        // At most 300 rounds of 50 ms of looper time, about 15 s of app clock, before the
        // assertion below reports the screen as not opened.
        for (int i = 0; i < 300 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Lets work on other threads, such as replies to HTTP calls, progress in real time
            // between idles.
            Thread.sleep(10);
            // screens opened earlier (home's own prompts) are passed over
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                // The inner loop drains every queued start; if the expected class was started more
                // than once, the last intent wins.
                if (expected.getName().equals(started.getComponent().getClassName())) {
                    intent = started;
                }
            }
        }
        assertNotNull(expected.getSimpleName() + " not opened", intent);
        // setup() runs create, start and resume with the app's own intent, so the screen sees the
        // extras the previous step passed.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        // the user takes a moment on each step (taps within 2 s of the last one are dropped)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    @Test
    public void newDeviceRegistersThenSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_quick_login).performClick();
        RegisterFirstNameActivity name = next(login, RegisterFirstNameActivity.class);
        // The quick login of an unknown device carries the ANDROID_ID into the shared RegisterInfo
        // singleton as the account.
        assertEquals("device-login-1", RegisterInfo.getInstance().account);

        ((EditText) name.findViewById(R.id.edtName)).setText("Noor");
        name.findViewById(R.id.tv_continue_btn).performClick();
        RegisterGenderActivity gender = next(name, RegisterGenderActivity.class);
        gender.findViewById(R.id.rl_woman_bg).performClick();
        gender.findViewById(R.id.tv_continue_btn).performClick();
        RegisterBirthdayActivity birthday = next(gender, RegisterBirthdayActivity.class);
        // continuing before an age is picked asks for one
        birthday.findViewById(R.id.tv_continue_btn).performClick();
        assertEquals(PayStandIns.string(R.string.age_error), PayStandIns.toastText());
        // Advances 2 s so the next tap on continue is not dropped after the one just made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NumberPicker wheel = findWheel(birthday.getWindow().getDecorView());
        // The picker is not turned; its listener is called directly with old value 24 and new
        // value 29, and the server is later expected to hold age 30 from it.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 24, 29);
        birthday.findViewById(R.id.tv_continue_btn).performClick();
        RegisterPhotosActivity photos = next(birthday, RegisterPhotosActivity.class);
        photos.findViewById(R.id.tvSkipBtn).performClick();
        next(photos, HomeActivity.class);

        // The user id comes from the profile the app saved locally on reaching home, and it keys
        // the server lookups below.
        long userId = AppPrefs.getInstance().getUserInfo().getUserId();
        assertEquals("Noor", server.getStore().user(userId).userName);
        assertEquals(30, server.getStore().user(userId).age);
        // Tapping the woman option is expected to store sex 2.
        assertEquals(2, server.getStore().user(userId).sex);

        // Kept to show that the second login issues a different token instead of reusing this one.
        String firstSession = AppPrefs.getInstance().getToken();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.tv_quick_login).performClick();
        // The known device skips every registration step, and home is the next screen.
        next(again, HomeActivity.class);
        assertNotEquals(firstSession, AppPrefs.getInstance().getToken());
        // The new token must also be a live session for the same user on the server.
        assertTrue(server.getStore().isSession(userId, AppPrefs.getInstance().getToken()));
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker met, or null when
     * the tree has none; the birthday screen's wheel is taken to be the first one found.
     */
    private static NumberPicker findWheel(android.view.View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                NumberPicker found = findWheel(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
