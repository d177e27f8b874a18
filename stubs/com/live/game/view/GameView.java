// Stand-in for the room mini-games' own screen (their renderer, not in this build): plain controls
// in place of the drawn game, worded by the game it shows. It shows the balance and the rounds as
// GameManager reports them, sends the game's bet to the game server through GameRequests (dice
// big/small for SicBo, a spin for slots, the stake taken from its field) and makes the calls the
// game's screen makes to the room: rules, dice history (the rounds settled while it shows),
// diamonds exchange, the owner's card, music on/off and ending the game.
package com.live.game.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.game.GameCallback;
import com.live.game.manager.GameManager;
import com.live.game.model.GameType;
import com.live.game.network.GameRequests;
import com.live.game.proto.message.CommonProto;
import com.live.game.protocol.model.BetElement;
import com.live.game.protocol.model.dice.BetType;
import com.live.game.protocol.model.slot.SlotMessageType;
import com.live.game.protocol.proto.SlotProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameView extends LinearLayout {
    private final TextView balanceView;
    private final TextView roundView;
    private final EditText stakeView;
    /**
     * Settled dice rounds, newest first, each as 1000 + the three dice as digits.
     */
    private final List<Integer> rounds = new ArrayList<>();
    private int gameId;
    private long uid;
    private long roomId;
    private long seq;
    private boolean music = true;

    public GameView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        balanceView = new TextView(context);
        roundView = new TextView(context);
        stakeView = new EditText(context);
        stakeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        stakeView.setText("100");
        addView(balanceView);
        addView(roundView);
        addView(stakeView);
    }

    /**
     * Puts up the controls of the game GameManager starts.
     */
    public void start(int gameId, long uid, long ownerUid, long roomId, long gameInstanceId) {
        this.gameId = gameId;
        this.uid = uid;
        this.roomId = roomId;
        String name = gameId == GameType.SicBo1000.code ? "Dice" : gameId == GameType.Slots1007.code ? "Slots"
                : gameId == GameType.Fish1002.code ? "Fish" : gameId == GameType.Plane1004.code ? "Plane" : "Game";
        if (gameId == GameType.SicBo1000.code) {
            addButton("Big", v -> betDice(BetType.kBetBig.code));
            addButton("Small", v -> betDice(BetType.kBetSmall.code));
        } else if (gameId == GameType.Slots1007.code) {
            addButton("Spin", v -> spin());
        }
        addButton(name + " rules", v -> callback().onGameInfo(gameId));
        if (gameId == GameType.SicBo1000.code) {
            addButton("Dice history", v -> callback().onGameHistory(gameInstanceId, gameId, new ArrayList<>(rounds)));
        }
        addButton("Exchange diamonds", v -> callback().onGameCoinExchange(gameInstanceId));
        addButton("Room owner", v -> callback().onRequestGameUserProfileDialog(ownerUid));
        addButton("Music off", v -> {
            music = !music;
            ((Button) v).setText(music ? "Music off" : "Music on");
            callback().onGameMusicChange(music);
        });
        addButton("End " + name, v -> callback().onGameEnd());
    }

    /**
     * From the game thread.
     */
    public void showBalance(long balance) {
        post(() -> balanceView.setText("Balance: " + balance));
    }

    /**
     * From the game thread: a dice round opens for bets.
     */
    public void showBetsOpen() {
        post(() -> roundView.setText("Place your bets"));
    }

    /**
     * From the game thread: a dice round is settled.
     */
    public void showRound(List<Integer> dice, long balance) {
        post(() -> {
            rounds.add(0, 1000 + dice.get(0) * 100 + dice.get(1) * 10 + dice.get(2));
            roundView.setText("Dice: " + dice.get(0) + " " + dice.get(1) + " " + dice.get(2));
            balanceView.setText("Balance: " + balance);
        });
    }

    private void betDice(int betId) {
        BetElement element = new BetElement();
        element.betId = betId;
        element.betPoint = stake();
        GameRequests.sendMultiBet(GameManager.getInstance(), uid, roomId, gameId, 0, ++seq, element.betPoint,
                element.betPoint, Collections.singletonList(element));
    }

    private void spin() {
        byte[] data = CommonProto.Envelope.newBuilder().setCode(SlotMessageType.kSpinReq.code)
                .setBody(SlotProto.SpinReq.newBuilder().setBet(stake()).build().toByteString()).build().toByteArray();
        GameRequests.sendChannelMessage(GameManager.getInstance(), uid, roomId, ++seq, 0, data);
    }

    private long stake() {
        String text = stakeView.getText().toString();
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    private GameCallback callback() {
        return GameManager.getInstance().getAppListener();
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }
}
