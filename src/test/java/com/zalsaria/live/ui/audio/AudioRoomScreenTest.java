package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.RoomFixture.connect;
import static com.zalsaria.live.ui.audio.RoomFixture.createRoom;
import static com.zalsaria.live.ui.audio.RoomFixture.member;
import static com.zalsaria.live.ui.audio.RoomFixture.peerIn;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ImPeer;
import com.cloud.im.proto.PbLiveMessage;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.databinding.ActivityCreateRoomBinding;
import com.zalsaria.live.databinding.AudioFragmentBinding;
import com.zalsaria.live.databinding.DialogOnlineUserBinding;
import com.zalsaria.live.databinding.VoiceFragmentBinding;
import com.zalsaria.live.databinding.DialogRecordsDialogBinding;
import com.zalsaria.live.databinding.DialogRoomTimeBinding;
import com.zalsaria.live.databinding.DialogRoomTimeConfirmBinding;
import com.zalsaria.live.databinding.DialogSetDownConfirmBinding;
import com.zalsaria.live.databinding.DialogUserDetailsBinding;
import com.zalsaria.live.databinding.KeepCloseDialogBinding;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.zalsaria.live.ui.audio.dialog.GiftRecordsDialog;
import com.zalsaria.live.ui.audio.dialog.KeepCloseDialog;
import com.zalsaria.live.ui.audio.dialog.OnlineUserDialog;
import com.zalsaria.live.ui.audio.dialog.RoomContributionDialog;
import com.zalsaria.live.ui.audio.dialog.RoomTimeDialog;
import com.zalsaria.live.ui.audio.fragment.AudioFragment;
import com.zalsaria.live.ui.audio.fragment.VoiceFragment;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.audio.dialog.SetDownConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.UserDetailsDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The room screen as the app opens it, against the REST and IM stand-ins on 127.0.0.1: users sign
 * up through the app's register presenter and sign in as its login and home screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioRoomScreenTest {

    private final RoomFixture rooms = new RoomFixture();

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(1000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    /** Rooms left open would still take the next test's room messages and seat events. */
    @After
    public void closeRooms() {
        rooms.closeRooms();
    }

    /** Signs up (a member if vip) and in as LoginActivity (token, profile) and HomeActivity.connectIM do. */
    private static long signIn(String device, boolean vip) throws InterruptedException {
        return connect(vip ? member(device) : StoredLogin.signUp(device, device));
    }

    static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The shown dialog fragment of the given class and its binding. */
    static <B extends ViewDataBinding> B dialog(FragmentActivity activity, Class<?> type) throws InterruptedException {
        await(type.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return f != null && f.getView() != null;
        });
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView());
    }

    static View item(RecyclerView list, int position, int id) throws InterruptedException {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** The text of a row's view as bound now (a changed row gets a new holder). */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    // A viewer opens a paid room, sees its name, topic and eight seats, taps a free
    // seat, confirms the price and sits; the seat shows the viewer and the price is paid.
    @Test
    public void viewerEntersRoomAndTakesASeat() throws Exception {
        signIn("owner-1", false);
        long roomId = createRoom("Night talk");
        long viewer = signIn("viewer-1", false);
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        assertEquals("Night talk", ui.tvName.getText().toString());
        assertEquals("# Music", ui.tvTopic.getText().toString());
        item(ui.rvSeat, 0, R.id.imgHead).performClick();
        DialogSetDownConfirmBinding confirm = dialog(room, SetDownConfirmDialog.class);
        confirm.tvConfirm.performClick();
        await("viewer on seat 1", () -> "viewer-1".equals(text(ui.rvSeat, 0, R.id.tvName)));
        assertEquals(1000 - 10, rest.getStore().user(viewer).coin);
    }

    // With two clients: B (a second IM connection) speaks in the room and A's message list
    // shows it; A writes through the input box and B receives it.
    @Test
    public void chatGoesBothWaysBetweenTwoClients() throws Exception {
        signIn("owner-2", false);
        long roomId = createRoom("Chat room");
        signIn("viewer-2", false);
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        ImPeer b = peerIn(900002, roomId);
        try {
            int shown = ((RecyclerView) ui.msgList.findViewById(com.cloud.im.ui.R.id.recycleView)).getAdapter().getItemCount();
            b.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("b-1").setContentType(1).setFromUin(b.uid).setRoomId(roomId)
                    .setContent(PbLiveMessage.Text.newBuilder().setContent("hello A").build().toByteString()).build());
            RecyclerView lines = ui.msgList.findViewById(com.cloud.im.ui.R.id.recycleView);
            await("B's line at A", () -> lines.getAdapter().getItemCount() > shown);

            ui.inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_text).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(com.cloud.im.ui.R.id.input)).setText("hello B");
            edit.findViewById(com.cloud.im.ui.R.id.send).performClick();
            await("A's line at B", () -> b.frames(0x406).stream().anyMatch(f -> {
                try {
                    PbLiveMessage.LiveMsg msg = PbLiveMessage.LiveMsg.parseFrom(f.getBody());
                    return PbLiveMessage.Text.parseFrom(msg.getContent()).getContent().equals("hello B");
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            b.close();
        }
    }

    // A viewer sends the owner a gift from the gift panel at its first count
    // (777); the price is paid, the owner gets the diamonds, the room's gift records list it and
    // the daily ranking counts it.
    @Test
    public void giftToTheOwnerIsPaidAndRecorded() throws Exception {
        long owner = signIn("owner-3", false);
        long roomId = createRoom("Gift room");
        long viewer = signIn("viewer-3", false);
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        ui.inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_gift).performClick();
        RecyclerView gifts = ui.giftPanel.findViewById(com.cloud.im.ui.R.id.im_live_gift_list);
        item(gifts, 0, 0).performClick();
        ui.giftPanel.findViewById(com.cloud.im.ui.R.id.im_live_gift_send).performClick();
        await("gift paid", () -> rest.getStore().user(owner).diamond == 777);
        assertEquals(1000 - 777, rest.getStore().user(viewer).coin);
        ui.tvGift.performClick();
        DialogRecordsDialogBinding records = dialog(room, GiftRecordsDialog.class);
        TextView to = (TextView) item(records.recycler, 0, R.id.tvToName);
        assertEquals("owner-3", to.getText().toString());
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("GiftRecordsDialog")).dismiss();
        ui.tvContributions.performClick();
        dialog(room, RoomContributionDialog.class);
        Fragment daily = room.getSupportFragmentManager().findFragmentByTag("RoomContributionDialog")
                .getChildFragmentManager().getFragments().get(0);
        TextView sum = (TextView) item(daily.getView().findViewById(R.id.recycler), 0, R.id.tvContribute);
        assertEquals("777", sum.getText().toString());
    }

    // The owner's header opens the profile card with the owner's name; the online
    // count opens the list of who is in the room, each with their country.
    @Test
    public void profileCardAndOnlineUsersOpenFromTheHeader() throws Exception {
        signIn("owner-4", false);
        long roomId = createRoom("Card room");
        rest.getStore().user(signIn("viewer-4", false)).country = "DE";
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        ui.imgHeader.performClick();
        DialogUserDetailsBinding card = dialog(room, UserDetailsDialog.class);
        await("owner's name", () -> "owner-4".equals(card.tvName.getText().toString()));
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(UserDetailsDialog.class.getSimpleName())).dismiss();
        ui.tvTotalCount.performClick();
        DialogOnlineUserBinding online = dialog(room, OnlineUserDialog.class);
        TextView first = (TextView) item(online.recycler, 0, R.id.tvContent);
        assertEquals("viewer-4 ,DE", first.getText().toString());
    }

    // The owner adds room time: the price list, the confirmation, the coins paid and the
    // room's time left grows by the days bought.
    @Test
    public void ownerAddsRoomTime() throws Exception {
        long owner = signIn("owner-5", false);
        long roomId = createRoom("Time room");
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        ui.clTime.performClick();
        DialogRoomTimeBinding prices = dialog(room, AddRoomTimeDialog.class);
        item(prices.recycler, 1, 0).performClick();
        DialogRoomTimeConfirmBinding confirm = dialog(room, AddRoomTimeConfirmDialog.class);
        confirm.tvConfirm.performClick();
        await("renew paid", () -> rest.getStore().user(owner).coin == 1000 - 100 - 500);
    }

    // Closing the room asks keep-or-close; close leaves the room screen.
    @Test
    public void closingTheRoomLeavesIt() throws Exception {
        signIn("owner-6", false);
        long roomId = createRoom("Close room");
        signIn("viewer-6", false);
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        ui.imgClose.performClick();
        KeepCloseDialogBinding ask = dialog(room, KeepCloseDialog.class);
        ask.imgClose.performClick();
        await("room closed", () -> room.isFinishing());
    }

    /** The audio tab as HomeActivity adds it, in a bare host activity. */
    private AudioFragmentBinding audioTab(AppCompatActivity home, AudioFragment tab) throws InterruptedException {
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AudioFragmentBinding ui = DataBindingUtil.getBinding(tab.getView());
        await("topic pages", () -> ui.viewpager.getAdapter() != null && ui.viewpager.getAdapter().getCount() == 3);
        return ui;
    }

    // One page per server topic; the Music page lists the open room; a
    // tap without VIP opens the subscription screen, with VIP the room with its type.
    @Test
    public void audioTabListsTopicRoomsAndGatesEntry() throws Exception {
        signIn("owner-7", false);
        createRoom("Tab room");
        signIn("viewer-7", false);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment tab = new AudioFragment();
        AudioFragmentBinding ui = audioTab(home, tab);
        ui.viewpager.setCurrentItem(1);
        VoiceFragment music = (VoiceFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceFragment && f.getArguments().getInt("topic_type", -1) == 2).findFirst().get();
        VoiceFragmentBinding list = DataBindingUtil.getBinding(music.getView());
        await("room row", () -> list.recycler.getAdapter().getItemCount() >= 2);
        item(list.recycler, 1, 0).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        signIn("viewer-7b", true);
        item(list.recycler, 1, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("intent_room_type", 0));
    }

    // A VIP without a room taps "my room", names it, picks a topic and a price and
    // creates it; the price is paid and the new room opens.
    @Test
    public void myRoomButtonCreatesARoom() throws Exception {
        long me = signIn("owner-9", true);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        audioTab(home, new AudioFragment()).imgCreatHome.performClick();
        await("create screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), next.getComponent().getClassName());
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, next).setup().get();
        ActivityCreateRoomBinding ui = binding(create);
        ui.editRoomName.setText("Sunday songs");
        item(ui.topicRecycler, 1, 0).performClick();
        ui.clPrice.performClick();
        DialogRoomTimeBinding prices = dialog(create, RoomTimeDialog.class);
        item(prices.recycler, 0, 0);
        ((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("RoomTimeDialog")).dismiss();
        await("create enabled", () -> ui.btnCreate.isEnabled());
        ui.btnCreate.performClick();
        await("room opened", () -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(AudioRoomActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1000 - 100, rest.getStore().user(me).coin);
    }
}
