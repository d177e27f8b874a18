/*
 * Opens Me-tab activities with Robolectric under SocialApplication, signed in as the user and
 * against the server that SignedInUser provides. Each test checks its result on the server's
 * records or on the screen. Waits go through Screens.await, which runs the app until a condition
 * holds. The quick-match test subscribes the test object to EventBus and collects the call events
 * it receives in a thread-safe list.
 */
package com.zalsaria.live.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.Screens;
import com.zalsaria.live.imagepicker.ui.ImageGridActivity;
import com.zalsaria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.factmatch.FactMatchActivity;
import com.zalsaria.live.ui.feedback.FeedbackActivity;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.ui.register.activity.RegisterFirstNameActivity;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.me.activity.MeEditorActivity;
import com.zalsaria.live.ui.me.activity.MeEditextActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Map;

import stubserver.rest.RestSessions;

/** Me-tab screens against the REST stand-in, signed in as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AccountScreensTest extends SignedInUser {

    /**
     * Gives the feedback test a fresh directory for its photo file, removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The free-gems log lists what the lucky panel paid out.
    @Test
    public void freeGemsLogListsLuckySpinRewards() throws Exception {
        // A bill is put on the server before the screen opens, so its first load finds it.
        server.getStore().addBill(user, 0, 100, 1, 50);
        Activity screen = Robolectric.buildActivity(ADGetCoinActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Waits for laid-out child views too, since an adapter count alone does not mean a row
        // exists to read.
        Screens.await("the log rows", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("+ 50", ((TextView) row.findViewById(R.id.tvCoinItem)).getText().toString());
        assertEquals("Lucky spin", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
    }

    // A type picked from the list and a photo from the picker are sent with the order's feedback.
    @Test
    public void orderFeedbackSendsTheUploadedPhoto() throws Exception {
        // The order id goes in as a string extra, and the server later receives it in the version
        // field.
        Intent start = new Intent().putExtra("orderID", "77");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                start.setClass(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        screen.findViewById(R.id.rl_img_home).performClick();
        // The photo button starts the picker for a result, not as a plain start.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());

        // A file of 20,000 zero bytes is written and handed back as the picked photo through
        // pickPhoto.
        pickPhoto(screen, picker, Files.write(folder.newFile("photo.jpg").toPath(), new byte[20_000]).toFile());

        // the type is picked from the field's drop-down list
        screen.findViewById(R.id.firstName).performClick();
        // The drop-down is the application's latest popup window; its list is found by id inside
        // that window's content.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_item);
        // Clicking row 0 fills the hint with the first option's string.
        types.performItemClick(null, 0, 0);
        assertEquals(screen.getString(R.string.radio_button_string_first),
                ((TextView) screen.findViewById(R.id.firstHint)).getText().toString());
        ((TextView) screen.findViewById(R.id.edit)).setText("The gems did not arrive");
        ((TextView) screen.findViewById(R.id.editEmail)).setText("ann@example.com");
        screen.findViewById(R.id.tv_submit).performClick();
        // Waits until the server has stored a feedback entry.
        Screens.await("the feedback", () -> !server.getStore().feedback().isEmpty());
        Map<String, String> sent = server.getStore().feedback().get(0);
        // The server files the order id under version and the e-mail under contactPhone.
        assertEquals("77", sent.get("version"));
        assertEquals("ann@example.com", sent.get("contactPhone"));
        // The image URL points under the server's files path, so the photo was uploaded before the
        // feedback was sent.
        assertTrue(sent.get("imgUrl").startsWith(server.baseUrl() + "files/"));
    }

    // A new display name typed in the name step is saved on the server by the editor.
    @Test
    public void editedNameIsSavedOnTheServer() throws Exception {
        storeProfile();
        // as the Me tab fills it from the profile
        MeInfo.getInstance().setBirthday("30");
        MeInfo.getInstance().setEmail("");
        Activity editor = Robolectric.buildActivity(MeEditorActivity.class).setup().get();
        RegisterFirstNameActivity.start(editor, 1);
        // The name step's intent is taken from what the editor started, so the step is built as
        // the editor opens it.
        Intent step = shadowOf(editor).getNextStartedActivity();
        Activity name = Robolectric.buildActivity(RegisterFirstNameActivity.class, step).setup().get();
        ((TextView) name.findViewById(R.id.edtName)).setText("Maya ");
        // the step ignores taps within 2 s of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // "Maya " has a trailing space, and the server is expected to hold "Maya", so the name is
        // trimmed before saving.
        name.findViewById(R.id.tv_continue_btn).performClick();
        Screens.await("the new name", () -> "Maya".equals(user.userName));
        // The age stays 30, matching the birthday value set on MeInfo above.
        assertEquals(30, user.age);
    }

    // The About text typed in its editor is stored on the server.
    @Test
    public void aboutTextIsSavedOnTheServer() throws Exception {
        storeProfile();
        // With startType 0 the typed text ends up as the user's description.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MeEditextActivity.class).putExtra("startType", 0);
        Activity editor = Robolectric.buildActivity(MeEditextActivity.class, start).setup().get();
        ((TextView) editor.findViewById(R.id.edit)).setText("I like long walks");
        editor.findViewById(R.id.tv_submit).performClick();
        Screens.await("the About text", () -> "I like long walks".equals(user.description));
    }

    /**
     * CopyOnWriteArrayList lets an event be added from another thread while the test reads the
     * list.
     */
    private final java.util.List<IMCallEvent> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onCall(IMCallEvent event) {
        // Every IMCallEvent posted while this test is registered is kept in arrival order.
        calls.add(event);
    }

    // Quick match finds the one user online and, after showing them, asks for a call.
    @Test
    public void quickMatchCallsTheUserOnline() throws Exception {
        // A second user gets a session, and presence reports only that user as online, so quick
        // match has exactly one candidate.
        long other = RestSessions.open(server).getKey();
        server.getStore().setPresence(uid -> uid == other);
        // Registered only for this test and removed once a call has arrived.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Robolectric.buildActivity(FactMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FactMatchActivity.class).putExtra("isVIP", false)).setup();
        Screens.awaitTicking("a call", () -> !calls.isEmpty());
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        assertEquals(other, calls.get(0).getTargetUser().getUserId());
        // The call is expected to target the other user, with type 2.
        assertEquals(2, calls.get(0).getType());
    }

    // The day's check-in is taken once; the screen opened again offers none.
    @Test
    public void secondCheckInTheSameDayIsNotOffered() throws Exception {
        Activity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        TextView week = screen.findViewById(R.id.tvDays);
        Screens.await("the week", () -> week.getText().length() > 0);
        screen.findViewById(R.id.signinBtn).performClick();
        // Worked sum: 110 is the new user's 100 plus the day's 10.
        Screens.await("the check-in", () -> user.coin == 110);
        Activity again = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        TextView days = again.findViewById(R.id.tvDays);
        // Reopened, the screen makes the button unclickable once the week has loaded, and the
        // balance stays at 110.
        Screens.await("the screen opened again", () -> !again.findViewById(R.id.signinBtn).isClickable() && days.getText().length() > 0);
        assertEquals(110, user.coin);
    }
}
