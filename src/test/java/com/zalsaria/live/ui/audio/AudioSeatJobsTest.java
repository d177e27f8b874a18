package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.Screens.screen;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.dialog;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.item;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.text;
import static com.zalsaria.live.ui.audio.RoomFixture.answer;
import static com.zalsaria.live.ui.audio.RoomFixture.connect;
import static com.zalsaria.live.ui.audio.RoomFixture.peerIn;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.ImPeer;
import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.LiveMessageType;
import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.databinding.ActivityCreateRoomBinding;
import com.zalsaria.live.databinding.DialogRoomTimeBinding;
import com.zalsaria.live.databinding.DialogRoomTimeConfirmBinding;
import com.zalsaria.live.databinding.DialogOnlineUserBinding;
import com.zalsaria.live.databinding.DialogSetDownConfirmBinding;
import com.zalsaria.live.databinding.DialogUserDetailsBinding;
import com.zalsaria.live.databinding.ImInviteDialogBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.audio.adapter.SeatAdapter;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.zalsaria.live.ui.audio.dialog.InviteEnterSeatDialog;
import com.zalsaria.live.ui.audio.dialog.OnlineUserDialog;
import com.zalsaria.live.ui.audio.dialog.SetDownConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.UserDetailsDialog;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomPresenter;
import com.zalsaria.live.ui.register.bean.RegisterBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.rest.AudioEndpoints;

/**
 * Seats of an audio room as the room screen works them, each test in its own
 * room with its own users, against the REST and IM stand-ins. The app is one user; other users
 * act through the REST stand-in with their own tokens or as second IM connections (ImPeer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioSeatJobsTest {

    private final RoomFixture rooms = new RoomFixture();
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    /** Room messages the app's IM client got. */
    private final List<LiveMessage> seen = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(1000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    @After
    public void closeRooms() {
        rooms.closeRooms();
        AudioEndpoints.of(rest).seatSeconds = 600;
    }

    /** Makes the account the app's user, as the login screen and HomeActivity (connectIM, the config) do. */
    private long as(RegisterBean bean) throws InterruptedException {
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        AppPrefs.getInstance().setConfigInfo(ApiClient.getApi().configInfo("n", 1L).blockingFirst().getData());
        long uid = connect(bean);
        IMClientManager.getInstance().addLiveMessageListener(seen::add);
        return uid;
    }

    /** The owner's room: userType 5 makes a free-seat room (type 1), else seats are paid (type 2). */
    private long createRoom(RegisterBean owner, int userType) throws InterruptedException {
        AppPrefs.getInstance().setToken(owner.getToken());
        return RoomFixture.createRoom(owner.getUser().getUserName() + "'s room", userType);
    }

    /** Another user's seat action, through the app's seat presenter with that user's token. */
    private int seat(RegisterBean user, long roomId, int seatId, int action) throws InterruptedException {
        AppPrefs.getInstance().setToken(user.getToken());
        RoomPresenter room = new RoomPresenter();
        room.attachView(screen(LiveRoomView.class, calls));
        room.operateSeat(roomId, seatId, action);
        return answer(calls, "seatOperation").getCode();
    }

    /** Waits until the room's push of a seat action has reached the app and been shown. */
    private void pushed(int action, int seatId) throws InterruptedException {
        await("seat push " + action, () -> seen.stream().anyMatch(m -> m.msgType == LiveMessageType.LIVE_AUDIO_ROOM_SEAT_ACTION
                && ((AudioRoomSeatActionExt) m.extData).seatAction.getCode() == action
                && ((AudioRoomSeatActionExt) m.extData).seatId == seatId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int status(ActivityAudioRoomBinding ui, int seatId) {
        return ((SeatAdapter) ui.rvSeat.getAdapter()).getData().get(seatId - 1).getStatus();
    }

    /** Confirms the seat price dialog (sit, renew or grab) shown after the given one, which tells the server's price. */
    private static Fragment confirmPrice(AudioRoomActivity room, Fragment previous, int price) throws InterruptedException {
        await("price dialog", () -> {
            Fragment shown = room.getSupportFragmentManager().findFragmentByTag("SetDownConfirmDialog");
            return shown != null && shown != previous && shown.getView() != null;
        });
        Fragment shown = room.getSupportFragmentManager().findFragmentByTag("SetDownConfirmDialog");
        TextView confirm = ((DialogSetDownConfirmBinding) DataBindingUtil.getBinding(shown.getView())).tvConfirm;
        assertTrue(confirm.getText().toString(), confirm.getText().toString().endsWith(" " + price + " " + room.getString(R.string.icon_gold) + ")"));
        confirm.performClick();
        return shown;
    }

    private DialogUserDetailsBinding card(AudioRoomActivity room, ActivityAudioRoomBinding ui, int seatId) throws InterruptedException {
        item(ui.rvSeat, seatId - 1, R.id.imgHead).performClick();
        DialogUserDetailsBinding card = dialog(room, UserDetailsDialog.class);
        await("card loaded", () -> card.tvName.getText().length() > 0);
        return card;
    }

    // A viewer on a paid seat adds seat time and then stands up, both from the own
    // profile card; each is paid or done on the server and shown on the seat.
    @Test
    public void viewerAddsSeatTimeAndStandsUpFromTheOwnCard() throws Exception {
        long roomId = createRoom(StoredLogin.signUp("owner-14", "owner-14"), 1);
        long me = as(StoredLogin.signUp("viewer-14", "viewer-14"));
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        item(ui.rvSeat, 0, R.id.imgHead).performClick();
        Fragment sit = confirmPrice(room, null, AudioEndpoints.of(rest).seatPrice);
        assertEquals("Taking this seat costs 10 coins. Your balance: 1000 coins.", ((DialogSetDownConfirmBinding) DataBindingUtil.getBinding(sit.getView())).tvContent.getText().toString());
        pushed(6, 1);
        assertEquals("viewer-14", text(ui.rvSeat, 0, R.id.tvName));

        DialogUserDetailsBinding mine = card(room, ui, 1);
        assertEquals(View.VISIBLE, mine.llMe.getVisibility());
        mine.tvAddTime.performClick();
        confirmPrice(room, null, AudioEndpoints.of(rest).renewPrice);
        pushed(9, 1);
        assertEquals(1000 - 10 - 10, rest.getStore().user(me).coin);

        card(room, ui, 1).tvStandUp.performClick();
        pushed(7, 1);
        assertEquals("1", text(ui.rvSeat, 0, R.id.tvName));
        assertEquals(0, status(ui, 1));
    }

    // A viewer taps a seat someone else holds, grabs it from that user's card at the
    // grab price and sits there.
    @Test
    public void viewerGrabsAnOccupiedSeat() throws Exception {
        RegisterBean owner = StoredLogin.signUp("owner-13", "owner-13");
        long roomId = createRoom(owner, 1);
        assertEquals(200, seat(StoredLogin.signUp("sitter-13", "sitter-13"), roomId, 2, 6));
        long me = as(StoredLogin.signUp("grabber-13", "grabber-13"));
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        assertEquals("sitter-13", text(ui.rvSeat, 1, R.id.tvName));
        DialogUserDetailsBinding theirs = card(room, ui, 2);
        await("grab offered", () -> theirs.tvGrabSeat.getVisibility() == View.VISIBLE);
        theirs.tvGrabSeat.performClick();
        confirmPrice(room, null, AudioEndpoints.of(rest).forcePrice);
        pushed(8, 2);
        assertEquals("grabber-13", text(ui.rvSeat, 1, R.id.tvName));
        RecyclerView lines = ui.msgList.findViewById(com.cloud.im.ui.R.id.recycleView);
        assertEquals("grabber-13: grabbed seat 2", text(lines, lines.getAdapter().getItemCount() - 1, com.cloud.im.ui.R.id.im_msg_text));
        assertEquals(1000 - 20, rest.getStore().user(me).coin);
    }

    // The own seat counts down its last minute, offers renewal once, the renewal is paid
    // and counts on; left to run out, the seat stands the viewer up by itself.
    @Test
    public void seatTimeRunsDownOffersRenewalThenStandsUp() throws Exception {
        AudioEndpoints.of(rest).seatSeconds = 4;
        long roomId = createRoom(StoredLogin.signUp("owner-12", "owner-12"), 1);
        long me = as(StoredLogin.signUp("viewer-12", "viewer-12"));
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        item(ui.rvSeat, 0, R.id.imgHead).performClick();
        Fragment sit = confirmPrice(room, null, AudioEndpoints.of(rest).seatPrice);
        Fragment renew = confirmPrice(room, sit, AudioEndpoints.of(rest).renewPrice);
        pushed(9, 1);
        assertEquals(1000 - 10 - 10, rest.getStore().user(me).coin);
        await("renewal offered again", () -> {
            Fragment shown = room.getSupportFragmentManager().findFragmentByTag("SetDownConfirmDialog");
            return shown != null && shown != renew;
        });
        pushed(7, 1);
        assertEquals("1", text(ui.rvSeat, 0, R.id.tvName));
        assertEquals(1000 - 10 - 10, rest.getStore().user(me).coin);
    }

    /** The room messages of the given type a peer got. */
    private static List<PbLiveMessage.LiveMsg> got(ImPeer peer, int type) throws InvalidProtocolBufferException {
        List<PbLiveMessage.LiveMsg> found = new ArrayList<>();
        for (PbFrame.Frame frame : peer.frames(0x406)) {
            PbLiveMessage.LiveMsg msg = PbLiveMessage.LiveMsg.parseFrom(frame.getBody());
            if (msg.getContentType() == type) {
                found.add(msg);
            }
        }
        return found;
    }

    /** The owner taps a seat and picks an item of the seat menu. */
    private static void menu(ActivityAudioRoomBinding ui, int seatId, int entry) throws InterruptedException {
        item(ui.rvSeat, seatId - 1, R.id.imgHead).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    // The owner's seat menu locks a free seat, mutes and removes a seated guest, and
    // invites a user of the online list to a free seat; the invitation reaches that user.
    @Test
    public void ownerLocksMutesRemovesAndInvites() throws Exception {
        RegisterBean owner = StoredLogin.signUp("owner-15", "owner-15");
        long roomId = createRoom(owner, 1);
        RegisterBean guest = StoredLogin.signUp("guest-15", "guest-15");
        assertEquals(200, seat(guest, roomId, 2, 6));
        RoomPresenter guestView = new RoomPresenter();
        guestView.attachView(screen(LiveRoomView.class, calls));
        guestView.requestRoomInfo(roomId);
        answer(calls, "setRoomInfo");
        as(owner);
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        ImPeer peer = peerIn(guest.getUser().getUserId(), roomId);
        try {
            menu(ui, 1, R.id.tv2);
            pushed(1, 1);
            assertEquals(1, status(ui, 1));
            menu(ui, 2, R.id.tv2);
            pushed(4, 2);
            assertEquals(View.VISIBLE, item(ui.rvSeat, 1, R.id.imgMic).getVisibility());
            menu(ui, 2, R.id.tv3);
            pushed(3, 2);
            assertEquals(0, status(ui, 2));

            menu(ui, 3, R.id.tv1);
            DialogOnlineUserBinding online = dialog(room, OnlineUserDialog.class);
            TextView second = (TextView) item(online.recycler, 1, R.id.tvContent);
            assertTrue(second.getText().toString().startsWith("guest-15"));
            item(online.recycler, 1, 0).performClick();
            for (int i = 0; i < 500 && got(peer, 4).isEmpty(); i++) {
                Thread.sleep(20);
            }
            PbLiveMessage.LiveInviteEnterSeat invite = PbLiveMessage.LiveInviteEnterSeat.parseFrom(got(peer, 4).get(0).getContent());
            assertEquals(3, invite.getSeatId());
            assertEquals(List.of(guest.getUser().getUserId()), invite.getToUinListList());
        } finally {
            peer.close();
        }
    }

    // In a paid room a viewer gets a seat invitation from the owner; it names the owner,
    // and OK leads through the seat price to the offered seat.
    @Test
    public void seatInvitationLeadsToTheOfferedSeat() throws Exception {
        RegisterBean owner = StoredLogin.signUp("owner-16", "owner-16");
        long roomId = createRoom(owner, 1);
        long me = as(StoredLogin.signUp("viewer-16", "viewer-16"));
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        ImPeer host = peerIn(owner.getUser().getUserId(), roomId);
        try {
            host.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("invite-16").setContentType(4).setFromUin(host.uid)
                    .setFromNickname("owner-16").setRoomId(roomId)
                    .setContent(PbLiveMessage.LiveInviteEnterSeat.newBuilder().setSeatId(4).addToUinList(me)
                            .setRoomInfo(PbAudioRoomCommon.AudioRoomInfo.newBuilder().setRoomId(roomId).setRoomType(2))
                            .build().toByteString()).build());
            ImInviteDialogBinding invite = dialog(room, InviteEnterSeatDialog.class);
            assertEquals("owner-16", invite.formNick.getText().toString());
            invite.tvOk.performClick();
            confirmPrice(room, null, AudioEndpoints.of(rest).seatPrice);
            pushed(6, 4);
            assertEquals("viewer-16", text(ui.rvSeat, 3, R.id.tvName));
            assertEquals(1000 - 10, rest.getStore().user(me).coin);
        } finally {
            host.close();
        }
    }

    // A viewer on a free seat picks an emoji; the room gets it for the viewer's seat and
    // that seat plays it.
    @Test
    public void emojiFromASeatPlaysOnThatSeat() throws Exception {
        RegisterBean owner = StoredLogin.signUp("owner-19", "owner-19");
        long roomId = createRoom(owner, 5);
        as(StoredLogin.signUp("viewer-19", "viewer-19"));
        AudioRoomActivity room = rooms.open(roomId, 1);
        ActivityAudioRoomBinding ui = binding(room);
        ImPeer other = peerIn(owner.getUser().getUserId(), roomId);
        try {
            item(ui.rvSeat, 2, R.id.imgHead).performClick();
            pushed(6, 3);
            ui.inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_emoji).performClick();
            await("emoji page", () -> ui.emojiPanel.findViewById(com.cloud.im.ui.R.id.recycleView) != null);
            item(ui.emojiPanel.findViewById(com.cloud.im.ui.R.id.recycleView), 0, 0).performClick();
            for (int i = 0; i < 500 && got(other, 2).isEmpty(); i++) {
                Thread.sleep(20);
            }
            PbLiveMessage.Emoji emoji = PbLiveMessage.Emoji.parseFrom(got(other, 2).get(0).getContent());
            assertEquals("emoji/svg/live_emoji_0.svga", emoji.getPath());
            assertEquals(3, emoji.getSeatId());
            // The seat shows the emoji until its animation ends: step the main looper task by task.
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean played = false;
            for (int i = 0; i < 2000 && !played; i++) {
                if (main.isIdle() && main.getNextScheduledTaskTime().isZero()) {
                    Thread.sleep(5);
                } else {
                    main.runOneTask();
                }
                RecyclerView.ViewHolder seat3 = ui.rvSeat.findViewHolderForAdapterPosition(2);
                played = seat3 != null && seat3.itemView.findViewById(R.id.svgEmoji).getVisibility() == View.VISIBLE;
            }
            assertTrue("emoji shown on seat 3", played);
        } finally {
            other.close();
        }
    }

    /** The edit screen the room's edit button opens (RoomEnterHelper starts it from the app context). */
    private CreateRoomActivity editScreen(ActivityAudioRoomBinding ui) throws InterruptedException {
        ui.imgEdit.performClick();
        // the screens' permission requests are started activities too: skip to the edit screen's intent
        Intent[] started = new Intent[1];
        await("edit screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].hasExtra("intent_update_room"));
        ActivityController<CreateRoomActivity> screen = Robolectric.buildActivity(CreateRoomActivity.class, started[0]).setup();
        rooms.opened.add(screen);
        ActivityCreateRoomBinding form = binding(screen.get());
        await("time left", () -> form.tvTime.getText().length() > 0 && form.btnCreate.isEnabled());
        return screen.get();
    }

    // The owner opens the edit screen from the room and saves a new name; opened again,
    // it shows that name, and a renewal there is paid and adds the days bought to the time left.
    @Test
    public void ownerRenamesAndRenewsTheRoomOnTheEditScreen() throws Exception {
        RegisterBean owner = StoredLogin.signUp("owner-9", "owner-9");
        long roomId = createRoom(owner, 1);
        long me = as(owner);
        AudioRoomActivity room = rooms.open(roomId, 2);
        ActivityAudioRoomBinding ui = binding(room);
        CreateRoomActivity edit = editScreen(ui);
        ActivityCreateRoomBinding form = binding(edit);
        assertEquals("owner-9's room", form.editRoomName.getText().toString());
        assertTrue(form.tvTime.getText().toString().startsWith("23:59:"));
        form.editRoomName.setText("Renamed");
        form.btnCreate.performClick();
        await("saved", edit::isFinishing);

        edit = editScreen(ui);
        ActivityCreateRoomBinding again = binding(edit);
        assertEquals("Renamed", again.editRoomName.getText().toString());
        again.clRenew.performClick();
        DialogRoomTimeBinding prices = dialog(edit, AddRoomTimeDialog.class);
        item(prices.recycler, 1, 0).performClick();
        DialogRoomTimeConfirmBinding confirm = dialog(edit, AddRoomTimeConfirmDialog.class);
        confirm.tvConfirm.performClick();
        await("7 days more", () -> again.tvTime.getText().toString().matches("7 \\D+ 23:59:\\d\\d"));
        assertEquals(1000 - 100 - 500, rest.getStore().user(me).coin);
    }
}
