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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cloud.im.ImPeer;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.databinding.ActivityAudioCallBinding;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.zego.ui.dialog.AuthEstimateDialog;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * User A places a voice call from the app's call screen; B (a second IM connection with
 * its own Zego room client) gets the ring, accepts and publishes; A plays B's stream and is
 * connected; A hangs up, the call record reaches B and A is asked to rate B, an anchor.
 * A call to a user the server does not know opens the pay screen. Then B rings A, A answers
 * from the ringing screen and B's hang-up closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class VoiceCallTest {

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

    @Test
    public void placedAcceptedAndHungUpWithTheRecordAtBoth() throws Exception {
        long a = servers.signIn(true, 0);
        Map.Entry<Long, String> b = RestSessions.open(rest);
        rest.getStore().user(b.getKey()).type = 5; // an anchor: a call A ends is rated
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        ZegoLiveRoom bMedia = new ZegoLiveRoom();
        try {
            ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class,
                    VoiceCallActivity.getStartIntent(RuntimeEnvironment.getApplication(), CallServers.partner(b.getKey()), false, 0)).setup();
            ActivityAudioCallBinding screen = DataBindingUtil.findBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));

            // B is rung once A's own stream is out, then joins the room, publishes and accepts.
            PbMediaCall.S2CMediaCallNotify ring = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
            assertEquals(a, ring.getFromUin());
            bMedia.loginRoom(ring.getRoomId(), 1, (code, streams) -> bMedia.startPublishing(String.valueOf(b.getKey()), "", 0));
            shadowOf(Looper.getMainLooper()).idle();
            peer.send(0x703, PbMediaCall.C2SMediaCallNtyAck.newBuilder().setCommandId("accept").setFromUin(b.getKey())
                    .setToUin(a).setRoomId(ring.getRoomId()).setMediaType(ring.getMediaType()).build());
            await("A connected", () -> screen.includeConnected.getRoot().getVisibility() == View.VISIBLE);
            assertTrue(VoiceCallActivity.isRunning);

            // A hangs up: the end record is kept at A and goes to B; the screen closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.includeConnected.imgDecline.performClick();
            PbMessage.Msg record = PbMessage.Msg.parseFrom(peer.await(0x506).getBody());
            assertEquals(MessageType.MEDIA_CALL_END.getCode(), record.getContentType());
            assertEquals(a, record.getFromUin());
            await("the record kept at A", () -> MessageCache.getInstance().getRange(b.getKey(), 0).stream().anyMatch(m -> m.msgType == MessageType.MEDIA_CALL_END));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertTrue(controller.get().isFinishing());
            controller.destroy();
            CallServers.shown(home, AuthEstimateDialog.class);
        } finally {
            bMedia.logoutRoom();
            peer.close();
        }
    }

    @Test
    public void placedToAUserTheServerDoesNotKnowOpensThePayScreen() throws Exception {
        servers.signIn(true, 0);
        // The account reply carries no call data; like a balance that does not pay, it leads to
        // the pay screen, and the call screen stays under it.
        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class,
                VoiceCallActivity.getStartIntent(RuntimeEnvironment.getApplication(), CallServers.partner(1L), false, 0)).setup();
        await("the pay screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            return next != null && next.getComponent() != null && PayActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void incomingCallAnsweredUntilTheCallerHangsUp() throws Exception {
        long a = servers.signIn(true, 0);
        Map.Entry<Long, String> b = RestSessions.open(rest);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        ZegoLiveRoom bMedia = new ZegoLiveRoom();
        try {
            HotUser caller = CallServers.ring(peer, bMedia, b.getKey(), a, MediaCallType.VOICE);
            String room = caller.getRoomId();

            // A's ringing screen, as the incoming call opens it: A accepts and plays B.
            ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class,
                    VoiceCallActivity.getStartIntent(RuntimeEnvironment.getApplication(), caller, true, 0)).setup();
            ActivityAudioCallBinding screen = DataBindingUtil.findBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.includePassiveCalling.imgAccept.performClick();
            await("A connected", () -> screen.includeConnected.getRoot().getVisibility() == View.VISIBLE);
            PbMediaCall.S2CMediaCallNotify answered = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
            assertTrue(answered.getIsCaller());
            assertEquals(a, answered.getFromUin());

            // B hangs up: its end record reaches A, whose screen closes.
            peer.send(0x501, PbMessage.Msg.newBuilder().setMsgId("end-" + room).setFromUin(b.getKey()).setToUin(a).setTalkType(1)
                    .setTimestamp(System.currentTimeMillis()).setContentType(MessageType.MEDIA_CALL_END.getCode())
                    .setContent(PbMessage.MediaCallInfo.newBuilder().setType(MediaCallType.VOICE.getCode()).setRoomId(room).setDuration(3).build().toByteString())
                    .build());
            await("A's screen closing", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return controller.get().isFinishing();
            });
        } finally {
            bMedia.logoutRoom();
            peer.close();
        }
    }
}
