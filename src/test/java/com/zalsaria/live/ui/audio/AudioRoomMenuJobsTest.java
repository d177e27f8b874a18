/*
 * Opens an audio room in Robolectric through a per-test RoomFixture, with stub REST and IM servers
 * started once for the class, and checks what the room screen's controls do. Each effect is read
 * where the app leaves it. Zego flags are read by reflection on the live-room object, and sound
 * levels are injected by calling the monitor's stored callback. Gifts go through a RoomPresenter
 * bound to a recording view, likes through an EventBus subscription, and outgoing IM messages are
 * caught at a connected ImPeer. Most tests sign in the owner, call createRoom, then sign in the
 * viewer, so the room is the owner's and the screen opens as the viewer. After each test the
 * playlist singleton is released, the fixture closes its rooms and the test unregisters from
 * EventBus.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.dialog;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.item;
import static com.zalsaria.live.ui.audio.RoomFixture.answer;
import static com.zalsaria.live.ui.audio.RoomFixture.createRoom;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;
import static com.zalsaria.live.ui.audio.RoomFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ImPeer;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMessage;
import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.databinding.ActivityCreateRoomBinding;
import com.zalsaria.live.databinding.DialogSetDownConfirmBinding;
import com.zalsaria.live.databinding.KeepCloseDialogBinding;
import com.zalsaria.live.databinding.ShareSelectUsersDialogBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.dialog.KeepCloseDialog;
import com.zalsaria.live.ui.audio.dialog.SetDownConfirmDialog;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.audio.helper.MusicPlayer;
import com.zalsaria.live.ui.audio.service.FloatingService;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomPresenter;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.ui.VoiceCallActivity;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.rest.RestSessions;

/** The room screen's menu, header and overlays, as a user in the room uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioRoomMenuJobsTest {
    private final RoomFixture rooms = new RoomFixture();
    /**
     * Filled by onLike; copy-on-write so the list can be read while events are added to it.
     */
    private final List<LikeEvent> likes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(5000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeRooms() {
        // Releases the playlist that the mic test fills.
        MusicPlaylistManager.getInstance().release();
        rooms.closeRooms();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLike(LikeEvent event) {
        likes.add(event);
    }

    /** A flag the Zego stand-in keeps for what the app switched (micEnabled, speakerEnabled). */
    private static boolean zego(String flag) throws ReflectiveOperationException {
        // Reads a private boolean, by field name, from whatever object getLiveRoom returns; a
        // missing field throws NoSuchFieldException.
        Field field = ZegoManager.getInstance().getLiveRoom().getClass().getDeclaredField(flag);
        field.setAccessible(true);
        return field.getBoolean(ZegoManager.getInstance().getLiveRoom());
    }

    /** What the Zego stand-in's monitor reports next: one stream at one level. */
    private static void soundLevel(String streamId, float level) throws ReflectiveOperationException {
        // The monitor keeps its callback in a private field, and calling that callback directly
        // reports one stream at one level as if the monitor had measured it.
        Field field = ZegoSoundLevelMonitor.class.getDeclaredField("callback");
        field.setAccessible(true);
        ZegoSoundLevelInfo info = new ZegoSoundLevelInfo();
        info.streamID = streamId;
        info.soundLevel = level;
        ((IZegoSoundLevelCallback) field.get(ZegoSoundLevelMonitor.getInstance())).onSoundLevelUpdate(new ZegoSoundLevelInfo[]{info});
    }

    private static View seatView(ActivityAudioRoomBinding ui, int position, int id) {
        // The seat's view holder must already be laid out at that position; a null holder throws
        // here.
        return ui.rvSeat.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Normal gifts show as banners, two at a time; a third waits and shows when they end;
    // a gift with an effect plays it.
    @Test
    public void giftBannersShowTwoAtATime() throws Exception {
        // The owner's id is the receiver of every gift sent below.
        long owner = signIn("gift-owner");
        long roomId = createRoom("Banner room");
        signIn("gift-viewer");
        ActivityAudioRoomBinding ui = binding(rooms.open(roomId));
        // A separate presenter sends the gifts as the signed-in viewer while the room screen shows
        // them.
        RoomPresenter gifts = new RoomPresenter();
        Map<String, Object> calls = new ConcurrentHashMap<>();
        gifts.attachView(Screens.screen(LiveRoomView.class, calls));
        // Three sends of gift "1" with counts 1, 2 and 3; answer waits for each response, so the
        // sends arrive in order.
        for (int i = 1; i <= 3; i++) {
            gifts.sendLiveGift(roomId, "1", String.valueOf(owner), i);
            answer(calls, "onSendLiveGiftResponse");
        }
        await("two banners", () -> ui.commonGift.getChildCount() == 2);
        // Moves the main looper eight seconds forward in fake time, which ends the first two
        // banners and leaves the third, showing the viewer's name and count 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, ui.commonGift.getChildCount());
        TextView third = ui.commonGift.getChildAt(0).findViewById(com.cloud.im.ui.R.id.im_live_gift_banner_text);
        assertEquals("gift-viewer x 3", third.getText().toString());

        // a gift with an effect plays it over the room, fetched from the stand-in's files (one main
        // task at a time from the send on, not idling for the send's answer: the room's gift
        // message can come first, and the stand-in's animation ends on the next task)
        gifts.sendLiveGift(roomId, "3", String.valueOf(owner), 1);
        // Polls for up to 15 real seconds, running one main-looper task at a time and sleeping 20
        // ms whenever the looper is idle.
        long end = System.currentTimeMillis() + 15_000;
        while (ui.bigGift.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(View.VISIBLE, ui.bigGift.getVisibility());
    }

    // A viewer off the seats has the mic off; seated, the mic follows the mic button and
    // the speaker button switches the speaker; switching it off pauses the room music.
    @Test
    public void micAndSpeakerFollowSeatAndButtons() throws Exception {
        signIn("mic-owner");
        long roomId = createRoom("Mic room");
        signIn("mic-viewer");
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        View mic = ui.inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_mic);
        // Off the seats, the mic is off both in Zego and in the input bar.
        assertFalse(zego("micEnabled"));
        assertFalse(mic.isEnabled());
        // Tapping seat 0's head and confirming the dialog seats the viewer there.
        item(ui.rvSeat, 0, R.id.imgHead).performClick();
        AudioRoomScreenTest.<DialogSetDownConfirmBinding>dialog(room, SetDownConfirmDialog.class).tvConfirm.performClick();
        await("mic on when seated", () -> mic.isEnabled());
        assertTrue(zego("micEnabled"));
        // Each mic tap flips the Zego flag: off first, then on again.
        mic.performClick();
        assertFalse(zego("micEnabled"));
        mic.performClick();
        assertTrue(zego("micEnabled"));

        MusicItem song = new MusicItem(folder.newFile("a.mp3").getPath(), "a", "a", 180_000);
        song.setSaved(true);
        // A song must be playing so that the speaker check can see the music pause.
        MusicPlaylistManager.getInstance().insert(song);
        MusicPlayer.getInstance().playNext(false);
        View speaker = ui.inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_speaker);
        // The first speaker tap turns the speaker off and pauses the music; the second turns the
        // speaker back on, and the music is not checked after it.
        speaker.performClick();
        assertFalse(zego("speakerEnabled"));
        assertFalse(MusicPlayer.getInstance().isPlaying());
        speaker.performClick();
        assertTrue(zego("speakerEnabled"));
    }

    // A stream louder than 3 marks its user talking: the seat it sits on, or the owner.
    @Test
    public void loudStreamsMarkTheirSeatTalking() throws Exception {
        long owner = signIn("talk-owner");
        long roomId = createRoom("Talk room");
        long viewer = signIn("talk-viewer");
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        item(ui.rvSeat, 0, R.id.imgHead).performClick();
        AudioRoomScreenTest.<DialogSetDownConfirmBinding>dialog(room, SetDownConfirmDialog.class).tvConfirm.performClick();
        await("viewer seated", () -> "talk-viewer".equals(AudioRoomScreenTest.text(ui.rvSeat, 0, R.id.tvName)));

        // Stream ids are "s_" followed by the user id. Level 2 is not loud enough, so after the
        // looper idles seat 0's monitor stays INVISIBLE.
        soundLevel("s_" + viewer, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, seatView(ui, 0, R.id.svgSoundMonitor).getVisibility());
        // Level 20 lights the seat's monitor but not the header monitor.
        soundLevel("s_" + viewer, 20);
        await("seat talking", () -> seatView(ui, 0, R.id.svgSoundMonitor).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, ui.svgSoundMonitor.getVisibility());
        // The owner's stream lights both header monitors, and the assertions read them without
        // waiting.
        soundLevel("s_" + owner, 20);
        assertEquals(View.VISIBLE, ui.svgSoundMonitor.getVisibility());
        assertEquals(View.VISIBLE, ui.svgSoundMonitorSmall.getVisibility());
    }

    // A viewer shares the room with a user they like: the invitation reaches that user.
    @Test
    public void roomSharedWithALikedUserReachesThem() throws Exception {
        signIn("share-owner");
        long roomId = createRoom("Share room");
        // RestSessions.open gives a third user's id and the string that ImPeer.connect takes
        // together with it; that user is the one the viewer likes.
        Map.Entry<Long, String> friend = RestSessions.open(rest);
        signIn("share-viewer");
        // The viewer likes that user over REST before the room opens, so the share dialog's liked
        // list already contains them.
        ApiClient.getService().createConcerns(friend.getKey(), UUID.randomUUID().toString(), System.currentTimeMillis(), 1).blockingFirst();
        AudioRoomActivity room = rooms.open(roomId);
        ImPeer peer = new ImPeer(friend.getKey()).connect(RoomFixture.im.address(), friend.getValue());
        try {
            AudioRoomScreenTest.<ActivityAudioRoomBinding>binding(room).inputView.findViewById(com.cloud.im.ui.R.id.im_live_input_share).performClick();
            ShareSelectUsersDialogBinding share = dialog(room, ShareSelectUsersDialog.class);
            // The third page, index 2, holds the liked users; the wait makes sure all three pages
            // exist before getChildAt(2) is called.
            share.viewpager.setCurrentItem(2);
            await("I Like page", () -> share.viewpager.getChildCount() == 3);
            RecyclerView liked = share.viewpager.getChildAt(2).findViewById(R.id.recycler);
            // Selecting the liked user must enable the send button.
            item(liked, 0, 0).performClick();
            assertTrue(share.send.isEnabled());
            share.send.performClick();
            // await blocks until the peer receives a message of that type; the body is parsed as a
            // LiveMsg carrying a LiveInviteEnterRoom for roomId.
            PbLiveMessage.LiveMsg invite = PbLiveMessage.LiveMsg.parseFrom(peer.await(0x406).getBody());
            assertEquals(3, invite.getContentType());
            assertEquals(roomId, PbLiveMessage.LiveInviteEnterRoom.parseFrom(invite.getContent()).getRoomInfo().getRoomId());
            // Sending also clears the dialog's static selection, so the next share starts empty.
            assertTrue(ShareSelectUsersDialog.getSelectedUsers().isEmpty());
        } finally {
            peer.close();
        }
    }

    // A viewer likes the owner from the header and takes the like back; each tap tells
    // the app whom and from which state, and the icon ends liked, then not.
    @Test
    public void likingTheOwnerPostsTheLikeAndFlipsTheIcon() throws Exception {
        long owner = signIn("like-owner");
        long roomId = createRoom("Like room");
        signIn("like-viewer");
        ActivityAudioRoomBinding ui = binding(rooms.open(roomId));
        // Registered only after the room has opened, so just the two taps' events are collected.
        EventBus.getDefault().register(this);
        ui.imgLike.performClick();
        await("liked icon", () -> ui.imgLike.getVisibility() == View.VISIBLE);
        // The drawable is checked by the resource it was created from: liked after the first tap,
        // unliked after the second.
        assertEquals(R.drawable.ic_room_liked, shadowOf(ui.imgLike.getDrawable()).getCreatedFromResId());
        ui.imgLike.performClick();
        assertEquals(R.drawable.ic_room_like, shadowOf(ui.imgLike.getDrawable()).getCreatedFromResId());
        assertEquals(2, likes.size());
        // The first event names the owner with following false, the state before the tap, and the
        // second event carries true.
        assertEquals(owner, likes.get(0).getUserId());
        assertFalse(likes.get(0).isFollowing());
        assertTrue(likes.get(1).isFollowing());
    }

    // The owner's edit button loads the room and opens the edit screen filled with it.
    @Test
    public void ownerEditOpensTheRoomForEditing() throws Exception {
        signIn("edit-owner");
        long roomId = createRoom("Edit room");
        AudioRoomScreenTest.<ActivityAudioRoomBinding>binding(rooms.open(roomId)).imgEdit.performClick();
        // The test waits until the start of the edit screen is recorded on the application before
        // taking its intent.
        await("edit screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen is built from that intent, and its name field must hold the room's name.
        ActivityCreateRoomBinding edit = binding(Robolectric.buildActivity(CreateRoomActivity.class, next).setup().get());
        assertEquals("Edit room", edit.editRoomName.getText().toString());
    }

    // A call coming in while in the room shows the caller; declining tells the caller,
    // accepting opens the call screen.
    @Test
    public void incomingCallInTheRoomCanBeDeclinedOrTaken() throws Exception {
        signIn("call-owner");
        long roomId = createRoom("Call room");
        long me = signIn("call-viewer");
        AudioRoomActivity room = rooms.open(roomId);
        ActivityAudioRoomBinding ui = binding(room);
        // A second REST user acts as the caller and connects to the IM server, so it can receive
        // the decline.
        Map.Entry<Long, String> caller = RestSessions.open(rest);
        ImPeer peer = new ImPeer(caller.getKey()).connect(RoomFixture.im.address(), caller.getValue());
        try {
            // Each ring posts the call event and idles the main looper, so the overlay is updated
            // before the assertions run.
            ringAsHomeDoes(caller.getKey(), me, "call-1");
            assertEquals(View.VISIBLE, ui.includeCall.getRoot().getVisibility());
            // The overlay joins the caller's nickname and age as "name ,age".
            assertEquals("Bea ,24", ui.includeCall.tvName.getText().toString());
            ui.includeCall.imgCancel.performClick();
            // Declining sends the caller a message whose MediaCallInfo carries the call's room id,
            // call-1.
            PbMessage.Msg declined = PbMessage.Msg.parseFrom(peer.await(0x506).getBody());
            assertEquals("call-1", PbMessage.MediaCallInfo.parseFrom(declined.getContent()).getRoomId());
            assertEquals(View.INVISIBLE, ui.includeCall.getRoot().getVisibility());

            // A second ring with a new call room id; this time the call is accepted.
            ringAsHomeDoes(caller.getKey(), me, "call-2");
            ui.includeCall.imgAccept.performClick();
            assertEquals(VoiceCallActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        } finally {
            peer.close();
        }
    }

    // Keeping the room floats its window over other apps, kept by the floating service;
    // the service's "hide" takes the window away.
    @Test
    public void keptRoomFloatsInAWindowTheServiceKeeps() throws Exception {
        signIn("float-owner");
        long roomId = createRoom("Float room");
        signIn("float-viewer");
        AudioRoomActivity room = rooms.open(roomId);
        // Overlay permission is granted in the shadow settings, so keeping the room can float its
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        AudioRoomScreenTest.<ActivityAudioRoomBinding>binding(room).imgClose.performClick();
        AudioRoomScreenTest.<KeepCloseDialogBinding>dialog(room, KeepCloseDialog.class).imgKeep.performClick();
        try {
            // Keep finishes the room activity and starts FloatingService.
            assertTrue(room.isFinishing());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
            // Idling the main looper lets the float view appear.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(FloatViewController.getInstance().isShowing());
            // The service is created and given the start intent, and it must post a foreground
            // notification.
            ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
            assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
            // A second start command with the action extra "hide" takes the window away.
            service.withIntent(new Intent(started).putExtra("action", "hide")).startCommand(0, 2);
            assertFalse(FloatViewController.getInstance().isShowing());
        } finally {
            // Dismisses the float view even when an assertion fails, because FloatViewController
            // is a singleton that outlives the test.
            FloatViewController.getInstance().dismiss();
        }
    }

    /** HomeActivity.handleMediaCallComing with an audio room on top. */
    private static void ringAsHomeDoes(long from, long to, String callRoom) {
        // Fills the connect info and the user info with the same caller data and posts them
        // together as one CallConnectData event.
        IMMediaCallConnectInfo connect = new IMMediaCallConnectInfo();
        connect.fromUin = from;
        connect.toUin = to;
        connect.roomId = callRoom;
        connect.mediaType = MediaCallType.VOICE;
        connect.fromNickname = "Bea";
        connect.age = "24";
        HotUser info = new HotUser();
        info.setRoomId(connect.roomId);
        info.setUid(connect.fromUin);
        info.setNickname(connect.fromNickname);
        info.setAge(24);
        EventBus.getDefault().post(new CallConnectData(connect, info));
        // Idling runs the event's delivery on the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
