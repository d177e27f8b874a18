/*
 * Exercises the wallet's diamonds tab against PayStandIns, where the user's diamond field holds
 * gems and silverCoin holds the diamonds shown in tvDiamond. openDiamonds builds the wallet screen
 * and returns its diamonds fragment once its two exchange offers are loaded. confirm clicks an
 * offer, waits for the PublicDialog, presses OK and returns the dialog's message. The tests then
 * compare both balances, on the stub and on screen, along with the toast and whether the gem store
 * opened.
 */
package com.zalsaria.live.ui.wallets;

import static com.zalsaria.live.ui.pay.PayStandIns.idleUntil;
import static com.zalsaria.live.ui.pay.PayStandIns.started;
import static com.zalsaria.live.ui.pay.PayStandIns.string;
import static com.zalsaria.live.ui.pay.PayStandIns.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.pay.PayStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet and the exchange between gems and diamonds: balances are the
 * stand-in's, which moves both sides of an exchange.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class WalletJobsTest {

    private PayStandIns standIns;

    @Before
    public void signIn() throws Exception {
        // A fresh PayStandIns is made for each test, and stop releases it afterwards.
        standIns = new PayStandIns();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    private WalletsDiamondsFragment openDiamonds() throws Exception {
        WalletsActivity activity = Robolectric.buildActivity(WalletsActivity.class,
                WalletsActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WalletsDiamondsFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler);
                // Two exchange offers are expected; position 0 is the 100-gem offer that the tests
                // confirm.
                idleUntil(() -> list.getAdapter().getItemCount() == 2);
                return (WalletsDiamondsFragment) fragment;
            }
        }
        // Reached only when the activity shows no WalletsDiamondsFragment.
        throw new AssertionError("no diamonds tab");
    }

    /** Confirms the exchange at that position and returns the confirmation's message. */
    private static String confirm(WalletsDiamondsFragment wallet, int position) throws Exception {
        // The fragment's item click is called directly with only a position, which opens the
        // confirmation dialog.
        wallet.onItemClick(null, null, position);
        idleUntil(() -> wallet.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PublicDialog));
        String message = "";
        for (Fragment dialog : wallet.getChildFragmentManager().getFragments()) {
            // Every fragment of the child manager is treated as the dialog: each gets OK pressed,
            // and if there is more than one, the last one's message is returned.
            message = ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString();
            dialog.getView().findViewById(R.id.tvOk).performClick();
        }
        return message;
    }

    // Both balances show; 100 gems become 90 diamonds on the stand-in and on screen.
    @Test
    public void exchangeMovesBothBalances() throws Exception {
        standIns.user.diamond = 500;
        standIns.user.silverCoin = 30;
        WalletsDiamondsFragment wallet = openDiamonds();
        TextView diamonds = wallet.getView().findViewById(R.id.tvDiamond);
        // The screen shows silverCoin, not the gem field, so it reads 30 here.
        idleUntil(() -> "30".contentEquals(diamonds.getText()));

        assertEquals("Exchange 100 gems for 90 diamonds?", confirm(wallet, 0));
        // 100 gems are traded for 90 diamonds: gems go from 500 to 400 and diamonds from 30 to
        // 120.
        idleUntil(() -> "120".contentEquals(diamonds.getText()));
        assertEquals(400, standIns.user.diamond);
        assertEquals(120, standIns.user.silverCoin);
        assertEquals(string(R.string.exchange_success), toastText());
    }

    // Short of gems, nothing moves and the gem store opens.
    @Test
    public void exchangeWithoutEnoughGemsOpensTheStore() throws Exception {
        standIns.user.diamond = 50;
        WalletsDiamondsFragment wallet = openDiamonds();
        // 50 gems are short of the 100-gem offer, so neither balance moves and PayActivity starts.
        confirm(wallet, 0);
        assertTrue(started(".ui.pay.PayActivity"));
        assertEquals(50, standIns.user.diamond);
        assertEquals(0, standIns.user.silverCoin);
        assertEquals(string(R.string.game_wallets_purchase_recharge_tips), toastText());
    }
}
