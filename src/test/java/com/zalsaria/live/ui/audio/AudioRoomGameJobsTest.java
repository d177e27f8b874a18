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

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The room's mini-games as the owner runs them, with the callbacks the game makes (AUD-35..38). */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioRoomGameJobsTest {
    private final RoomFixture rooms = new RoomFixture();

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(5000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    @After
    public void closeRooms() {
        GameManager.getInstance().reset();
        rooms.closeRooms();
    }

    /** An owner whose account the server reports verified, in their own open room. */
    private AudioRoomActivity ownRoom(String device) throws Exception {
        long owner = signIn(device);
        rest.getStore().user(owner).status = 1;
        AtomicBoolean loaded = new AtomicBoolean();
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
        return rooms.open(createRoom(device + " room"));
    }

    private static long serverGame(long roomId) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RoomPresenter presenter = new RoomPresenter();
        presenter.attachView(Screens.screen(LiveRoomView.class, calls));
        presenter.requestRoomInfo(roomId);
        return RoomFixture.<RoomInfo>answer(calls, "setRoomInfo").getData().getRoom().getGameId();
    }

    // AUD-35: the verified owner picks the story game: the server keeps it and the game runs in
    // the room; when the game asks to end, the owner confirms and both stop.
    @Test
    public void ownerStartsAndEndsAGame() throws Exception {
        AudioRoomActivity room = ownRoom("game-owner");
        ActivityAudioRoomBinding ui = binding(room);
        assertEquals(View.VISIBLE, ui.svgGame.getVisibility());
        ui.svgGame.performClick();
        DialogGameSelectorBinding games = dialog(room, GameSelectorDialog.class);
        item(games.recycler, 0, 0).performClick();
        await("game running", () -> GameManager.getInstance().getCurrentGameId() == 1000);
        assertEquals(View.VISIBLE, ui.rlGame.getVisibility());
        long roomId = room.getIntent().getLongExtra("intent_room_info", 0);
        assertEquals(1000, serverGame(roomId));

        room.onGameEnd();
        CustemeDialogBottomBinding end = dialog(room, PublicBottomDialog.class);
        end.tvCancel.performClick();
        await("game stopped", () -> GameManager.getInstance().getCurrentGameId() == 0);
        assertEquals(View.GONE, ui.rlGame.getVisibility());
        assertEquals(0, serverGame(roomId));
    }

    // AUD-36, AUD-37: the game's rules button shows the story game's rules; its history button
    // lists the dice rounds, newest first, with total and big/small/triple.
    @Test
    public void gameRulesAndDiceHistoryOpenFromTheGame() throws Exception {
        AudioRoomActivity room = ownRoom("rules-owner");
        room.onGameInfo(1000);
        DialogGameInfoBinding rules = dialog(room, GameInfoDialog.class);
        item(rules.recycler, 0, 0);
        assertEquals(3, rules.recycler.getAdapter().getItemCount());
        assertEquals(room.getString(2131822391), text(rules.recycler, 0, R.id.tvTitle));

        room.onGameHistory(1, 1000, Arrays.asList(1246, 1333, 1112));
        DialogSicBoRecordBinding history = dialog(room, SicBoGameRecordDialog.class);
        item(history.recycler, 2, 0);
        assertEquals("12", text(history.recycler, 0, R.id.tvTotal));
        assertEquals(room.getString(R.string.sic_bo_big), text(history.recycler, 0, R.id.tvContent));
        assertEquals(room.getString(R.string.sic_bo_triple), text(history.recycler, 1, R.id.tvContent));
        assertEquals(room.getString(R.string.sic_bo_small), text(history.recycler, 2, R.id.tvContent));
        assertEquals(View.VISIBLE, item(history.recycler, 0, R.id.imgNew).getVisibility());
        assertEquals(View.INVISIBLE, item(history.recycler, 1, R.id.imgNew).getVisibility());
    }

    // AUD-38: short of coins in a game, the owner swaps gems for game diamonds: the exchange is
    // paid from the gems and both balances show the result.
    @Test
    public void gemsAreExchangedForGameDiamonds() throws Exception {
        AudioRoomActivity room = ownRoom("coin-owner");
        long me = com.zalsaria.live.data.AppPrefs.getInstance().getUserInfo().getUserId();
        rest.getStore().user(me).diamond = 300;
        room.onGameCoinExchange(1);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AudioRoomDiamondsActivity.class.getName(), next.getComponent().getClassName());
        AudioRoomDiamondsActivity wallet = Robolectric.buildActivity(AudioRoomDiamondsActivity.class, next).setup().get();
        ActivityAudioRoomDiamondsBinding ui = binding(wallet);
        await("gems shown", () -> "300".equals(ui.tvGemsValue.getText().toString()));
        item(ui.recycler, 0, 0).performClick();
        CustemeDialogBottomBinding confirm = dialog(wallet, PublicBottomDialog.class);
        confirm.tvOk.performClick();
        await("exchanged", () -> "200".equals(ui.tvGemsValue.getText().toString()));
        assertEquals("90", ui.tvDiamondsValue.getText().toString());
        assertEquals(90, rest.getStore().user(me).silverCoin);
    }
}
