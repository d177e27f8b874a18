/*
 * Runs the room's dice game from start to finish in Robolectric. ownRoom signs an owner in, marks
 * the account verified in the REST store, waits for the app config and opens the owner's room
 * through the per-test RoomFixture. startDice then picks the first game in the selector and
 * returns the game's view inside the room. That view is driven only by child position and text:
 * child 0 shows the balance, child 1 the round's status line and child 2 takes the stake, while
 * other controls are found by their label. serverGame asks a fresh RoomPresenter for the room
 * info, so the game id the server keeps can be compared with what the screen shows. After each
 * test the GameManager singleton is reset and the fixture's rooms are closed.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.dialog;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.item;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.text;
import static com.zalsaria.live.ui.audio.RoomFixture.createRoom;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;
import static com.zalsaria.live.ui.audio.RoomFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.game.manager.GameManager;
import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.databinding.ActivityAudioRoomDiamondsBinding;
import com.zalsaria.live.databinding.CustemeDialogBottomBinding;
import com.zalsaria.live.databinding.DialogGameInfoBinding;
import com.zalsaria.live.databinding.DialogGameSelectorBinding;
import com.zalsaria.live.databinding.DialogSicBoRecordBinding;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.ui.audio.dialog.GameInfoDialog;
import com.zalsaria.live.ui.audio.dialog.SicBoGameRecordDialog;
import com.zalsaria.live.ui.audio.game.GameSelectorDialog;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomPresenter;
import com.zalsaria.live.ui.event.ConfigLoader;
import com.zalsaria.live.ui.dialog.PublicBottomDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The room's mini-games as the owner runs them, with the callbacks the game makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioRoomGameJobsTest {
    /**
     * An instance fixture that tracks the rooms this test opens, so closeRooms can shut them after
     * the test.
     */
    private final RoomFixture rooms = new RoomFixture();

    @BeforeClass
    public static void startServers() throws Exception {
        // Started once for the class; all three tests share these servers.
        RoomFixture.start(5000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    @After
    public void closeRooms() {
        // GameManager is a singleton, so resetting it keeps a game left running by one test from
        // being read by the next test's wait for game id 1000.
        GameManager.getInstance().reset();
        rooms.closeRooms();
    }

    /** An owner whose account the server reports verified, in their own open room. */
    private AudioRoomActivity ownRoom(String device) throws Exception {
        long owner = signIn(device);
        // Status 1 on the owner's store record is set before the config fetch and the room
        // opening, so both of them see a verified account.
        rest.getStore().user(owner).status = 1;
        AtomicBoolean loaded = new AtomicBoolean();
        // fetchConfig reports through a callback, and the flag lets await block until
        // onConfigLoaded runs. onError does nothing, so a failed fetch shows up only as the wait
        // never succeeding.
        new ConfigLoader().fetchConfig(new ConfigLoader.ConfigCallback() {
            @Override
            public void onConfigLoaded(ConfigData configData) {
                loaded.set(true);
            }

            @Override
            public void onError() {
            }
        });
        await("config", loaded::get);
        // The room is created only after the config has loaded, and it is opened through the
        // instance fixture, which keeps it for closeRooms.
        return rooms.open(createRoom(device + " room"));
    }

    /**
     * Reads the game id the server holds for a room, without going through the screen. A
     * RoomPresenter is attached to a recording LiveRoomView from Screens.screen and
     * requestRoomInfo is issued; answer then waits for the setRoomInfo call and returns its
     * argument. For example, it returns 1000 while the dice game runs and 0 after the game has
     * ended.
     */
    private static long serverGame(long roomId) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RoomPresenter presenter = new RoomPresenter();
        presenter.attachView(Screens.screen(LiveRoomView.class, calls));
        presenter.requestRoomInfo(roomId);
        return RoomFixture.<RoomInfo>answer(calls, "setRoomInfo").getData().getRoom().getGameId();
    }

    /** The owner picks the dice game (the picker's first) in the room's game button; the game's screen. */
    private static ViewGroup startDice(AudioRoomActivity room) throws InterruptedException {
        ActivityAudioRoomBinding ui = binding(room);
        // The game button must be visible to a verified owner before it is clicked.
        assertEquals(View.VISIBLE, ui.svgGame.getVisibility());
        ui.svgGame.performClick();
        DialogGameSelectorBinding games = dialog(room, GameSelectorDialog.class);
        // Position 0 of the selector is clicked, and the wait then confirms through GameManager's
        // current game id that game 1000 started.
        item(games.recycler, 0, 0).performClick();
        await("game running", () -> GameManager.getInstance().getCurrentGameId() == 1000);
        assertEquals(View.VISIBLE, ui.rlGame.getVisibility());
        // The game's own view is the first child of rlGame, and the helpers below index into its
        // children.
        return (ViewGroup) ui.rlGame.getChildAt(0);
    }

    /** Waits for a dice round to open for bets. */
    private static void betsOpen(ViewGroup game) throws InterruptedException {
        // Child 1 must read "Place your bets" and child 0 must not be empty, so balance() can
        // parse the balance straight afterwards.
        await("bets open", () -> "Place your bets".equals(shown(game, 1)) && !shown(game, 0).isEmpty());
    }

    /** Waits for the open round to be settled; its dice as shown. */
    private static String settled(ViewGroup game) throws InterruptedException {
        await("round settled", () -> shown(game, 1).startsWith("Dice: "));
        // Strips the prefix, so "Dice: 3 5 6" yields "3 5 6", which outcome then splits on spaces.
        return shown(game, 1).substring("Dice: ".length());
    }

    /** What the history should say of a round's dice. */
    private static String outcome(AudioRoomActivity room, String shown) {
        String[] dice = shown.split(" ");
        // Expects exactly three dice values separated by single spaces; fewer values throw when
        // the array is indexed.
        int total = Integer.parseInt(dice[0]) + Integer.parseInt(dice[1]) + Integer.parseInt(dice[2]);
        // Three matching faces give the triple label before big or small is considered; otherwise
        // a total of 11 or more is big and 10 or less is small. For example, "3 5 6" totals 14 and
        // gives the big label followed by 14, while "2 2 2" gives the triple label followed by 6.
        int word = dice[0].equals(dice[1]) && dice[1].equals(dice[2]) ? R.string.sic_bo_triple
                : total >= 11 ? R.string.sic_bo_big : R.string.sic_bo_small;
        return room.getString(word) + " " + total;
    }

    /** What the history shows of a round. */
    private static String row(DialogSicBoRecordBinding history, int position) {
        // Joins the row's content and total with one space, the same shape outcome builds, so the
        // two strings compare directly.
        return text(history.recycler, position, R.id.tvContent) + " " + text(history.recycler, position, R.id.tvTotal);
    }

    private static String shown(ViewGroup game, int line) {
        return ((TextView) game.getChildAt(line)).getText().toString();
    }

    private static long balance(ViewGroup game) {
        // Drops the "Balance: " prefix and parses the rest as a long, so any other text in child 0
        // fails with NumberFormatException.
        return Long.parseLong(shown(game, 0).substring("Balance: ".length()));
    }

    private static void press(ViewGroup game, String control) {
        // Clicks the first child whose text equals the label, and fails the test naming the label
        // when none matches. Every child checked before the match must be a TextView, because
        // shown casts it.
        for (int i = 0; i < game.getChildCount(); i++) {
            if (control.equals(shown(game, i))) {
                game.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no control " + control);
    }

    private static void bet(ViewGroup game, long stake, String on) {
        ((TextView) game.getChildAt(2)).setText(String.valueOf(stake));
        press(game, on);
    }

    private static Intent opened(AudioRoomActivity room, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(screen.getSimpleName(), () -> {
            // Each poll consumes one started intent, and intents for other screens are dropped
            // until one matches, so callers cannot read those earlier intents afterwards.
            next[0] = shadowOf(room).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && screen.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    // The verified owner picks the dice game: the server keeps it and the game's
    // screen shows in the room; two bets take the stakes from the game server's balance, a bet
    // above the balance sends the owner to the diamonds screen; ending the game from its screen,
    // confirmed, stops it in the room and on the server.
    @Test
    public void ownerStartsBetsAndEndsAGame() throws Exception {
        AudioRoomActivity room = ownRoom("game-owner");
        ActivityAudioRoomBinding ui = binding(room);
        ViewGroup game = startDice(room);
        // The room id is read back from the intent the fixture used to open the room.
        long roomId = room.getIntent().getLongExtra("intent_room_info", 0);
        // The server already keeps the dice game's id, 1000, once the game's screen is showing.
        assertEquals(1000, serverGame(roomId));

        betsOpen(game);
        // Stakes below are relative to the starting balance, so the test holds whatever balance
        // the game server hands out.
        long start = balance(game);
        bet(game, 100, "Big");
        await("first bet", () -> balance(game) == start - 100);
        bet(game, 100, "Small");
        await("second bet", () -> balance(game) == start - 200);
        // start - 199 is one more than the balance left after two bets; for example, from 1000 the
        // balance is 800 and this stake is 801. The bet is not taken: the diamonds screen opens
        // instead, and the balance stays at start - 200.
        bet(game, start - 199, "Big");
        opened(room, AudioRoomDiamondsActivity.class);
        assertEquals(start - 200, balance(game));

        press(game, "End Dice");
        CustemeDialogBottomBinding end = dialog(room, PublicBottomDialog.class);
        // After tvCancel on the end dialog, the game must be gone in three places: in GameManager,
        // in the room's view and on the server.
        end.tvCancel.performClick();
        await("game stopped", () -> GameManager.getInstance().getCurrentGameId() == 0);
        assertEquals(View.GONE, ui.rlGame.getVisibility());
        // The game's view is removed from rlGame entirely, not just hidden.
        assertEquals(0, ui.rlGame.getChildCount());
        assertEquals(0, serverGame(roomId));
    }

    // The game's rules control shows the dice game's rules; its history control
    // lists the rounds the game server settled, newest first, with total and big/small/triple; the
    // balance holds the settled bet.
    @Test
    public void gameRulesAndDiceHistoryOpenFromTheGame() throws Exception {
        AudioRoomActivity room = ownRoom("rules-owner");
        ViewGroup game = startDice(room);
        press(game, "Dice rules");
        DialogGameInfoBinding rules = dialog(room, GameInfoDialog.class);
        item(rules.recycler, 0, 0);
        assertEquals(3, rules.recycler.getAdapter().getItemCount());
        assertEquals(room.getString(2131822391), text(rules.recycler, 0, R.id.tvTitle));

        betsOpen(game);
        long start = balance(game);
        bet(game, 100, "Big");
        await("bet", () -> balance(game) == start - 100);
        // Only a Big bet is placed. If the outcome text starts with the big label, 200 comes back,
        // so the balance is start + 100; any other outcome, a triple included, leaves start - 100.
        String first = outcome(room, settled(game));
        assertEquals(start - 100 + (first.startsWith(room.getString(R.string.sic_bo_big)) ? 200 : 0), balance(game));
        // A second round is left to open and settle with no bet, so the history holds two settled
        // rounds.
        betsOpen(game);
        String second = outcome(room, settled(game));

        press(game, "Dice history");
        DialogSicBoRecordBinding history = dialog(room, SicBoGameRecordDialog.class);
        item(history.recycler, 1, 0);
        // The newest round comes first: row 0 is the second round and row 1 the first.
        assertEquals(second, row(history, 0));
        assertEquals(first, row(history, 1));
        // Only the newest row shows the marker, and the older row's marker is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, item(history.recycler, 0, R.id.imgNew).getVisibility());
        assertEquals(View.INVISIBLE, item(history.recycler, 1, R.id.imgNew).getVisibility());
    }

    // Short of coins in a game, the owner swaps gems for game diamonds from the game's
    // screen: the exchange is paid from the gems and both balances show the result.
    @Test
    public void gemsAreExchangedForGameDiamonds() throws Exception {
        AudioRoomActivity room = ownRoom("coin-owner");
        // The user id is read from the stored user info, which belongs to the account ownRoom just
        // signed in.
        long me = com.zalsaria.live.data.AppPrefs.getInstance().getUserInfo().getUserId();
        // The server record is given 300 gems before the wallet loads.
        rest.getStore().user(me).diamond = 300;
        press(startDice(room), "Exchange diamonds");
        Intent next = opened(room, AudioRoomDiamondsActivity.class);
        // The wallet activity is built from the intent the game fired, so it receives the same
        // extras.
        AudioRoomDiamondsActivity wallet = Robolectric.buildActivity(AudioRoomDiamondsActivity.class, next).setup().get();
        ActivityAudioRoomDiamondsBinding ui = binding(wallet);
        await("gems shown", () -> "300".equals(ui.tvGemsValue.getText().toString()));
        // The first exchange offer, once confirmed, takes gems from 300 to 200 and shows 90
        // diamonds, so this offer trades 100 gems for 90 diamonds.
        item(ui.recycler, 0, 0).performClick();
        CustemeDialogBottomBinding confirm = dialog(wallet, PublicBottomDialog.class);
        confirm.tvOk.performClick();
        await("exchanged", () -> "200".equals(ui.tvGemsValue.getText().toString()));
        assertEquals("90", ui.tvDiamondsValue.getText().toString());
        // The server's store holds the new diamonds in silverCoin, matching what the screen shows.
        assertEquals(90, rest.getStore().user(me).silverCoin);
    }
}
