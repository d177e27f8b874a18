package com.zalsaria.live.ui.dialog;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsaria.live.R;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.anchor.fragment.BonusAnchorPlazaFragment;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.activity.SettingActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.message.IMChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * Dialogs opened from their callers against the REST stand-in: the delete-account confirm
 * in the settings, the bonus-task rules with its "don't show again" tick in the anchor
 * plaza.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private RestServer server;

    @Before
    public void start() throws Exception {
        // Clears a login left by an earlier test, so each test's signUp starts signed out.
        StoredLogin.forget();
        server = StandIns.rest();
    }

    @After
    public void stop() {
        // No IM server is started here, so none is passed.
        StandIns.stop(server, null);
    }

    private static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        await(type.getSimpleName(), () -> find(fm, type) != null);
        return find(fm, type);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only the manager's own fragments are scanned, not their children. A fragment whose
            // dialog is null or dismissed does not count, even while it is still attached.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void deletingTheAccountAsksFirstThenSignsOut() throws Exception {
        long me = StoredLogin.signUp("dlg-delete", "Dee").getUser().getUserId();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.costDeleteAccount).performClick();
        Dialog ask = shown(settings.getSupportFragmentManager(), DeleteAccountDialog.class).getDialog();
        ask.findViewById(R.id.tvCancel).performClick();
        // Running the main looper lets the dismissal finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNotNull(server.getStore().user(me));

        settings.findViewById(R.id.costDeleteAccount).performClick();
        shown(settings.getSupportFragmentManager(), DeleteAccountDialog.class).getDialog().findViewById(R.id.tvOk).performClick();
        Intent[] login = new Intent[1];
        // The array holds the intent because the lambda needs an effectively final holder.
        // getNextStartedActivity consumes each intent it returns.
        await("login screen", () -> (login[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertNull(server.getStore().user(me));
        // After deletion the stored token may be either null or empty.
        assertTrue(AppPrefs.getInstance().getToken() == null || AppPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void bonusRulesShowOnHiUntilConfirmedWithTheTick() throws Exception {
        long anchor = StoredLogin.signUp("dlg-rules", "Ana").getUser().getUserId();
        // The stored user becomes an anchor before its record is copied into AppPrefs.
        server.getStore().user(anchor).type = 5;
        Gson gson = new Gson();
        // The Gson round trip turns the store's user record into an AnchorProfile, carrying over
        // fields whose JSON names match.
        AppPrefs.getInstance().setUserInfo(gson.fromJson(gson.toJson(server.getStore().user(anchor)), AnchorProfile.class));
        // Two more users fill the plaza, which the await below needs in order to see at least two
        // rows.
        long ben = RestSessions.open(server).getKey();
        long cal = RestSessions.open(server).getKey();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BonusAnchorPlazaFragment plaza = new BonusAnchorPlazaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plaza).commitNow();
        RecyclerView list = plaza.requireView().findViewById(R.id.recycler);
        await("two users listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out gives the list a size so rows get view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgHi).performClick();
        PublicCheckDialog rules = shown(plaza.getChildFragmentManager(), PublicCheckDialog.class);
        Dialog shownRules = rules.getDialog();
        assertEquals(View.VISIBLE, shownRules.findViewById(R.id.checkLayout).getVisibility());
        shownRules.findViewById(R.id.ivCheck).performClick();
        shownRules.findViewById(R.id.tvOk).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        long first = chat.getLongExtra("convId", 0);
        // Row order is not fixed, so the chat may open with either user.
        assertTrue(first == ben || first == cal);
        // Ticking the box before OK is what stores this preference.
        assertTrue(AppPrefs.getInstance().isBonusTaskDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the hi animation ends
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgHi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Because the tick was stored, the second hi opens no rules dialog.
        assertNull("ticked: not shown again", find(plaza.getChildFragmentManager(), PublicCheckDialog.class));
    }
}
