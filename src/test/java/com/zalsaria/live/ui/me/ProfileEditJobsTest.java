/*
 * Robolectric tests that drive the Me tab's profile screens as a signed-in user and check that
 * each edit reaches the user record on the test server. Each test first stores the profile and
 * fills MeInfo, then builds the screen and taps through it. The next helper follows the intent one
 * screen started, builds the target screen from it and waits past its tap guard. The wheel and
 * turn helpers find the screen's first NumberPicker and fire its change listener. Results are
 * checked by polling fields of user with Screens.await.
 */
package com.zalsaria.live.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ui.me.activity.LivePricingActivity;
import com.zalsaria.live.ui.me.activity.MeEditorActivity;
import com.zalsaria.live.ui.me.activity.SingleChoiceActivity;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.me.record.RecordActivity;
import com.zalsaria.live.ui.register.activity.RegisterBirthdayActivity;
import com.zalsaria.live.ui.register.activity.RegisterEmailActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.video.SnapVerifyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;


/** Editing the own profile (Me tab → edit, album, voice intro, call price) against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class ProfileEditJobsTest extends SignedInUser {

    /**
     * Each test gets a fresh directory for the picked photo file, and the rule deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before each test, so any later storeProfile or loadProfile call stores this name and
     * age.
     */
    @Before
    public void nameAndAge() {
        user.userName = "Ann";
        user.age = 25;
    }

    /** The profile as the Me tab stores it and fills MeInfo from it. */
    private void loadProfile() {
        // The profile is stored first; MeInfo is then filled by hand with the age as the birthday
        // string, an empty email and no tags, so the editor screens start from known values.
        storeProfile();
        MeInfo.getInstance().setUserName(user.userName);
        MeInfo.getInstance().setBirthday(String.valueOf(user.age));
        MeInfo.getInstance().setEmail("");
        MeInfo.getInstance().setTagIds(new ArrayList<>());
    }

    private MeEditorActivity openEditor() {
        loadProfile();
        // setup() runs create, start and resume, so the editor's rows are laid out and clickable
        // when it is returned.
        return Robolectric.buildActivity(MeEditorActivity.class).setup().get();
    }

    /** The screen {@code from} started; the user then takes a moment (taps within 2 s are dropped). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // This consumes the started intent; if no screen was started it is null and the next line
        // throws instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return screen;
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker, or null if there is
     * none; for a view that is not a ViewGroup the loop condition is false at once.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Precondition: the window holds a NumberPicker with a change listener, or this throws. Only
     * the listener is called, as if the wheel moved from its current value to the new one; the
     * picker's own value is not set.
     */
    private static void turn(Activity screen, int to) {
        NumberPicker wheel = wheel(screen.getWindow().getDecorView());
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), to);
    }

    // An age under 18 is refused; an adult age is saved on the server.
    @Test
    public void editAge() throws Exception {
        MeEditorActivity editor = openEditor();
        editor.findViewById(R.id.cost_birthday).performClick();
        RegisterBirthdayActivity age = next(editor, RegisterBirthdayActivity.class);
        // The continue tap after 15 must leave the screen open.
        turn(age, 15);
        age.findViewById(R.id.tv_continue_btn).performClick();
        assertFalse(age.isFinishing());
        // Waits out the tap guard; otherwise the second continue tap would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        turn(age, 39);
        age.findViewById(R.id.tv_continue_btn).performClick();
        // The test expects the wheel value 39 to be saved as age 40.
        Screens.await("the age", () -> user.age == 40);
        Screens.await("the age screen closing", age::isFinishing);
    }

    // Only a well-formed email can be sent; it is saved on the server.
    @Test
    public void editEmail() throws Exception {
        MeEditorActivity editor = openEditor();
        editor.findViewById(R.id.cost_email).performClick();
        RegisterEmailActivity email = next(editor, RegisterEmailActivity.class);
        TextView field = email.findViewById(R.id.edtEmail);
        View send = email.findViewById(R.id.tv_continue_btn);
        // An address with no dot in its domain must keep the send button disabled.
        field.setText("ann@example");
        assertFalse(send.isEnabled());
        field.setText("ann@example.com");
        assertTrue(send.isEnabled());
        send.performClick();
        Screens.await("the email", () -> "ann@example.com".equals(user.email));
    }

    // One "looking for" tag (a second tap replaces it) and two status tags are saved.
    // a screen tall enough for every tag row of the seven groups
    @Test
    @Config(qualifiers = "h2000dp")
    public void chooseTags() throws Exception {
        MeEditorActivity editor = openEditor();
        editor.findViewById(R.id.cost_personal).performClick();
        SingleChoiceActivity tags = next(editor, SingleChoiceActivity.class);
        RecyclerView lookingFor = tags.findViewById(R.id.recycler);
        RecyclerView status = tags.findViewById(R.id.recycler1);
        // A RecyclerView has child views only for rows it has laid out, so the counts of 2 and 3
        // appear only once both adapters are filled.
        Screens.await("the tag rows", () -> lookingFor.getChildCount() == 2 && status.getChildCount() == 3);
        // Both taps go to the single-choice list; only the second pick should remain.
        lookingFor.getChildAt(0).performClick();
        lookingFor.getChildAt(1).performClick();
        status.getChildAt(0).performClick();
        status.getChildAt(2).performClick();
        tags.findViewById(R.id.tvDone).performClick();
        // These are the ids expected from one looking-for pick and two status picks, in this
        // order.
        Screens.await("the tags", () -> user.tagIds.equals(Arrays.asList("2", "3", "5")));
        Screens.await("the tag screen closing", tags::isFinishing);
    }

    /** Picks a photo into the first slot and waits for its upload. */
    private void pickPhoto(RegisterPhotosActivity screen) throws Exception {
        // The first slot opens the picker with startActivityForResult, which is why the next line
        // reads the intent from the for-result queue.
        screen.findViewById(R.id.rlImgHome).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A 60,000-byte file is written into the rule's folder and passed, with the picker intent,
        // to the three-argument pickPhoto.
        pickPhoto(screen, picker, Files.write(folder.newFile("photo.jpg").toPath(), new byte[60_000]).toFile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // A photo picked into the album is uploaded and becomes the profile's photo.
    @Test
    public void albumPhotoIsUploadedAndSaved() throws Exception {
        loadProfile();
        // The screen is started the way callers start it, through the application context, and
        // then built from that intent, so the extras start() sets reach it.
        RegisterPhotosActivity.start(RuntimeEnvironment.getApplication(), 1);
        RegisterPhotosActivity album = Robolectric.buildActivity(RegisterPhotosActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        pickPhoto(album);
        album.findViewById(R.id.tvContinueBtn).performClick();
        Screens.await("the album", () -> user.album.size() == 1);
        // The head picture must point into the server's files/ path.
        assertTrue(user.headPic.startsWith(server.baseUrl() + "files/"));
    }

    // Photos sent again for the audit lead on to the selfie check when the audit wants one.
    @Test
    public void resubmittedPhotosLeadToTheSelfieCheck() throws Exception {
        // Set before loadProfile so that the stored profile carries this audit step.
        user.auditStep = 10;
        loadProfile();
        // Unlike the album test, this one builds the screen directly from getStartIntent.
        RegisterPhotosActivity audit = Robolectric.buildActivity(RegisterPhotosActivity.class,
                RegisterPhotosActivity.getStartIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        pickPhoto(audit);
        audit.findViewById(R.id.tvContinueBtn).performClick();
        Screens.await("the audit screen to close", () -> audit.isFinishing());
        assertEquals(1, user.album.size());
        assertEquals(SnapVerifyActivity.class.getName(), shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
    }

    // A voice intro recorded for more than 3 s is uploaded and set on the profile.
    @Test
    public void recordVoiceIntro() throws Exception {
        loadProfile();
        // The permission is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View button = screen.findViewById(R.id.img_record_btn);
        button.performClick();
        // what the microphone wrote
        Files.write(new File(screen.getExternalCacheDir(), "user_record.amr").toPath(), new byte[4_000]);
        button.performClick();
        // This soon after recording started, the bottom row is still hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_bottom_btn).getVisibility());
        long start = System.currentTimeMillis();
        // Waits 4.5 s of real time while draining the main looper every 20 ms, so both wall-clock
        // time and posted tasks move past the 3 s mark.
        while (System.currentTimeMillis() - start < 4_500) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A tap after that wait makes the bottom row visible.
        button.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom_btn).getVisibility());
        screen.findViewById(R.id.rl_send).performClick();
        Screens.await("the voice intro", () -> user.voiceUrl != null);
        assertTrue(user.voiceUrl.startsWith(server.baseUrl() + "files/"));
        Screens.await("the recorder to close", screen::isFinishing);
    }

    // A price picked from the server's list becomes the user's call price.
    @Test
    public void setCallPrice() throws Exception {
        loadProfile();
        LivePricingActivity screen = Robolectric.buildActivity(LivePricingActivity.class).setup().get();
        TextView price = screen.findViewById(R.id.livePriceTv);
        // Before the server's list is used, the screen shows the starting price of 20.
        assertEquals("20", price.getText().toString());
        // A 1 s looper step, a 300 ms real sleep and a final drain give the price list time to
        // arrive and clear the tap guard before the picker is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.editPriceIv).performClick();
        // Turning the wheel to index 2 is expected to save a price of 60.
        turn(screen, 2);
        screen.findViewById(R.id.ok_bt).performClick();
        Screens.await("the price", () -> user.chatPrice == 60);
        // contentEquals compares the shown CharSequence directly, with no toString call.
        Screens.await("the price shown", () -> "60".contentEquals(price.getText()));

        // confirming the picker on a later visit without turning it keeps the price
        LivePricingActivity again = Robolectric.buildActivity(LivePricingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.editPriceIv).performClick();
        again.findViewById(R.id.ok_bt).performClick();
        // Nothing is awaited here, so a real 500 ms sleep and a drain let any save request finish
        // before the price is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, user.chatPrice);
    }
}
