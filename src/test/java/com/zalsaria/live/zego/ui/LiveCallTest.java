package com.zalsaria.live.zego.ui;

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
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.databinding.ActivityLiveBinding;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.zego.stream.StreamPreparer;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * CALL-3/4: a video call started from a profile: the stream request prepares the room (and
 * charges the first minute to a user who pays), the video chat screen rings B, B accepts and both
 * streams play; A hangs up with the record sent. Then the charge rule: a caller whose coins do
 * not cover a minute is refused without a call.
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
        CallServers.await("stream prepared", () -> answer.get() != null || failure.get() != 0);
        return answer.get();
    }

    @Test
    public void videoCallFromAProfileConnectsAndHangsUp() throws Exception {
        long a = servers.signIn(false);
        rest.getStore().user(a).coin = 500;
        Map.Entry<Long, String> b = RestSessions.open(rest);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        ZegoLiveRoom bMedia = new ZegoLiveRoom();
        try {
            PassiveCallData data = prepare(b.getKey(), new AtomicInteger());
            assertTrue(data.isConsumeGems() && data.isConsumeSuccess());
            assertEquals(500 - data.getPrice(), rest.getStore().user(a).coin);
            LiveActivity.start(RuntimeEnvironment.getApplication(), CallServers.partner(b.getKey()), data.isConsumeSuccess(), data, 0);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, started).setup();
            ActivityLiveBinding screen = DataBindingUtil.findBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));

            PbMediaCall.S2CMediaCallNotify ring = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
            assertEquals(String.valueOf(data.getRoomId()), ring.getRoomId());
            assertEquals(2, ring.getMediaType());
            bMedia.loginRoom(ring.getRoomId(), 1, (code, streams) -> bMedia.startPublishing(String.valueOf(b.getKey()), "", 0));
            shadowOf(Looper.getMainLooper()).idle();
            peer.send(0x703, PbMediaCall.C2SMediaCallNtyAck.newBuilder().setCommandId("accept").setFromUin(b.getKey())
                    .setToUin(a).setRoomId(ring.getRoomId()).setMediaType(ring.getMediaType()).build());
            CallServers.await("A connected", () -> screen.includeConnected.getRoot().getVisibility() == View.VISIBLE);
            assertTrue(LiveActivity.isLiving);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.includeConnected.imgDecline.performClick();
            PbMessage.Msg record = PbMessage.Msg.parseFrom(peer.await(0x506).getBody());
            assertEquals(MessageType.MEDIA_CALL_END.getCode(), record.getContentType());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertTrue(controller.get().isFinishing());
        } finally {
            bMedia.logoutRoom();
            peer.close();
        }
    }

    @Test
    public void callerWhoseCoinsDoNotCoverAMinuteIsNotCharged() throws Exception {
        long a = servers.signIn(false);
        rest.getStore().user(a).coin = 10;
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
