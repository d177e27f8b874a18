package com.zalsaria.live.zego.ui;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cloud.im.ImPeer;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.databinding.ActivityLiveBinding;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.zego.stream.StreamPreparer;
import com.zego.zegoliveroom.ZegoLiveRoom;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.UserInfo;
import com.google.protobuf.ByteString;
import com.cloud.im.ui.widget.input.IMGiftAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.me.activity.MeEditextActivity;
import com.zalsaria.live.zego.ui.dialog.AuthEstimateDialog;
import com.zalsaria.live.zego.ui.dialog.GiftAnimationDialog;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;

import org.greenrobot.eventbus.EventBus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.im.ImServer;
import stubserver.rest.CallEndpoints;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * A video call started from a profile through the home screen: the stream request
 * prepares the room (and charges the first minute to a user who pays), the video chat screen
 * rings B, B accepts and both streams play; in the call a text of B's is translated and
 * a gift goes to B; A hangs up with the record sent and rates B. Then the charge
 * rule: a caller whose coins do not cover a minute is refused without a call. An incoming video
 * call accepted before the caller's account reply still connects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class LiveCallTest {

    private static CallServers servers;
    private static RestServer rest;
    private static ImServer im;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = CallServers.start();
        rest = servers.rest;
        im = servers.im;
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** The stream request as the home screen makes it for a call from a profile. */
    private static PassiveCallData prepare(long target, AtomicInteger failure) throws InterruptedException {
        AtomicReference<PassiveCallData> answer = new AtomicReference<>();
        StreamPreparer.getInstance().prepareStream(new StreamPreparer.StreamCallback() {
            @Override
            public void onFailure(int code) {
                failure.set(code);
            }

            @Override
            public void onSuccess(PassiveCallData data) {
                answer.set(data);
            }
        }, target, "", "", "");
        await("stream prepared", () -> answer.get() != null || failure.get() != 0);
        return answer.get();
    }

    /** The row of the list at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The next screen the activity opened of the type, skipping others. */
    private static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(type.getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void videoCallFromAProfileWithATranslationAGiftAndTheRating() throws Exception {
        long a = servers.signIn(false, 500);
        Map.Entry<Long, String> b = RestSessions.open(rest);
        rest.getStore().user(b.getKey()).type = 5; // an anchor: a call A ends is rated
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        ZegoLiveRoom bMedia = new ZegoLiveRoom();
        try {
            // The profile's video button posts the call; home prepares the room, which
            // charges A's first minute, and opens the video chat.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            UserInfo target = new UserInfo();
            target.setUid(b.getKey());
            target.setNickname("Bea");
            EventBus.getDefault().post(new IMCallEvent(b.getKey(), 2, target, 10002));
            ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, started(home, LiveActivity.class)).setup();
            assertEquals(500 - rest.getStore().user(b.getKey()).chatPrice, rest.getStore().user(a).coin);
            ActivityLiveBinding screen = DataBindingUtil.findBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));

            PbMediaCall.S2CMediaCallNotify ring = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
            assertEquals(2, ring.getMediaType());
            bMedia.loginRoom(ring.getRoomId(), 1, (code, streams) -> bMedia.startPublishing(String.valueOf(b.getKey()), "", 0));
            shadowOf(Looper.getMainLooper()).idle();
            peer.send(0x703, PbMediaCall.C2SMediaCallNtyAck.newBuilder().setCommandId("accept").setFromUin(b.getKey())
                    .setToUin(a).setRoomId(ring.getRoomId()).setMediaType(ring.getMediaType()).build());
            await("A connected", () -> screen.includeConnected.getRoot().getVisibility() == View.VISIBLE);
            assertTrue(LiveActivity.isLiving);

            // B writes in the call's stream chat; A's translate tap gets the server's
            // translation (the device has no translation model).
            peer.send(0x501, PbMessage.Msg.newBuilder().setMsgId("hola-" + a).setFromUin(b.getKey()).setToUin(a).setTalkType(1)
                    .setStreamId(Integer.parseInt(ring.getRoomId())).setContentType(MessageType.TEXT.getCode()).setFromNickname("Bea")
                    .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8("hola")).build().toByteString()).build());
            RecyclerView chat = screen.includeConnected.msgList.getRecyclerView();
            await("B's text", () -> chat.getAdapter().getItemCount() == 1);
            bound(chat, 0).findViewById(R.id.im_msg_translate).performClick();
            await("translation", () -> ((TextView) bound(chat, 0).findViewById(R.id.im_msg_text_translate)).getText().toString().endsWith("hola"));

            // The gift button's panel sends the heart (10 coins) to B, paid at the
            // server, and the sent gift pulses over the call.
            screen.includeConnected.btnGift.performClick();
            GiftUnRechargeDialog gifts = CallServers.shown(controller.get(), GiftUnRechargeDialog.class);
            RecyclerView[] grid = new RecyclerView[1];
            await("gift list", () -> (grid[0] = giftGrid(gifts.getView())) != null && grid[0].getAdapter().getItemCount() == 3);
            bound(grid[0], 1).performClick();
            await("gift at B", () -> peer.frames(0x506).size() == 1);
            assertEquals(500 - rest.getStore().user(b.getKey()).chatPrice - 10, rest.getStore().user(a).coin);
            assertEquals(10, rest.getStore().user(b.getKey()).diamond);
            GiftAnimationDialog pulse = CallServers.shown(controller.get(), GiftAnimationDialog.class);
            assertEquals(controller.get().getString(R.string.message_room_send_gift),
                    ((TextView) pulse.getDialog().findViewById(R.id.tvGift)).getText().toString());
            // The heart's picture does not load here; the pulse still closes by itself.
            await("the pulse closed", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return !pulse.isAdded();
            });

            // A hangs up: the record goes to B and the screen closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.includeConnected.imgDecline.performClick();
            await("the record at B", () -> peer.frames(0x506).size() == 2);
            PbMessage.Msg record = PbMessage.Msg.parseFrom(peer.frames(0x506).get(1).getBody());
            assertEquals(MessageType.MEDIA_CALL_END.getCode(), record.getContentType());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertTrue(controller.get().isFinishing());

            // Home then asks for B's rating: five stars, a tag, a comment from the editor.
            controller.destroy();
            AuthEstimateDialog rating = CallServers.shown(home, AuthEstimateDialog.class);
            View sheet = rating.getView();
            sheet.findViewById(R.id.rate4).performClick();
            RecyclerView tags = sheet.findViewById(R.id.recycler);
            tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            tags.layout(0, 0, 1080, tags.getMeasuredHeight());
            tags.getChildAt(0).performClick();
            assertTrue(sheet.findViewById(R.id.tvOk).isEnabled());
            sheet.findViewById(R.id.rlEdit).performClick();
            Activity editor = Robolectric.buildActivity(MeEditextActivity.class, started(home, MeEditextActivity.class)).setup().get();
            ((TextView) editor.findViewById(R.id.edit)).setText("Lovely chat");
            editor.findViewById(R.id.tv_submit).performClick();
            sheet.findViewById(R.id.tvOk).performClick();
            await("the rating at the server", () -> !CallEndpoints.of(rest).ratings.isEmpty());
            Map<String, Object> given = CallEndpoints.of(rest).ratings.get(0);
            assertEquals(a, given.get("from"));
            assertEquals(b.getKey(), given.get("userId"));
            assertEquals(5, given.get("rate"));
            assertEquals("6", given.get("tags"));
            assertEquals("Lovely chat", given.get("comment"));
        } finally {
            bMedia.logoutRoom();
            peer.close();
        }
    }

    /** The gift panel's page of gifts, once the panel has its list. */
    private static RecyclerView giftGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof IMGiftAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = giftGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void incomingVideoCallAcceptedBeforeTheAccountReplyConnects() throws Exception {
        long a = servers.signIn(true, 500);
        Map.Entry<Long, String> b = RestSessions.open(rest);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        ZegoLiveRoom bMedia = new ZegoLiveRoom();
        try {
            HotUser caller = CallServers.ring(peer, bMedia, b.getKey(), a, MediaCallType.VIDEO);

            // A taps accept on the ringing screen at once; the call connects once the
            // account reply came and the room is joined.
            ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class,
                    LiveActivity.getStartIntent(RuntimeEnvironment.getApplication(), caller, false, true, 0)).create();
            ActivityLiveBinding screen = DataBindingUtil.findBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard, running nothing
            screen.includePassiveCalling.imgAccept.performClick();
            controller.start().postCreate(null).resume().visible();
            await("A connected", () -> screen.includeConnected.getRoot().getVisibility() == View.VISIBLE);
            assertEquals(a, PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody()).getFromUin());
            controller.destroy();
        } finally {
            bMedia.logoutRoom();
            peer.close();
        }
    }

    @Test
    public void callerWhoseCoinsDoNotCoverAMinuteIsNotCharged() throws Exception {
        long a = servers.signIn(false, 10);
        long b = RestSessions.open(rest).getKey();
        PassiveCallData data = prepare(b, new AtomicInteger());
        assertTrue(data.isConsumeGems());
        assertFalse(data.isConsumeSuccess());
        assertEquals(10, rest.getStore().user(a).coin);

        AtomicInteger failure = new AtomicInteger();
        assertEquals(null, prepare(a, failure));
        assertEquals(10010, failure.get());
    }
}
