/*
 * Drives the app's register, room-management and room presenters against the REST and IM servers
 * RoomFixture starts once per class, with an ImPeer as a second IM connection. Each presenter is
 * attached to a screen(...) view that records its callbacks in a shared map, and answer(...) reads
 * back the response for a named callback. The token in AppPrefs decides which user each REST call
 * is made as, so it is set before every call that should act as a particular user. Coin assertions
 * count down from the 1000 passed to start.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.Screens.screen;
import static com.zalsaria.live.ui.audio.RoomFixture.answer;
import static com.zalsaria.live.ui.audio.RoomFixture.peerIn;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.LiveMessageType;
import com.cloud.im.dispatch.LiveRoomManager;
import com.cloud.im.message.UserInfo;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.socket.api.StatusCallback;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.SeatInfo;
import com.zalsaria.live.network.bean.SeatOperation;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.ui.audio.mvp.CreateRoomView;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomManagePresenter;
import com.zalsaria.live.ui.audio.presenter.RoomPresenter;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Two clients in one audio room: A is the app (its register, room and seat presenters against the
 * REST stand-in, its IM client in the room), B a second IM connection. A takes a seat and B says
 * something; both see both. Then the seat and gift rules as the server applies them per user.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTwoClientTest {

    /**
     * B's uid; A's listener tells B's text apart from other traffic by this fromUin.
     */
    private static final long PEER_UID = 900001;

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(1000);
        IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    @Test
    public void seatTakenByAAndMessageFromBReachBoth() throws Exception {
        // One map for all views of the test, so a later call of the same callback name takes the
        // place of the earlier answer.
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RegisterBean me = register("device-a", "Ann", calls);
        long uid = me.getUser().getUserId();
        // The presenters' REST calls go out with this token, so they act as Ann.
        AppPrefs.getInstance().setToken(me.getToken());
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken(me.getToken());
        user.setNickname("Ann");
        user.setUserType(1);
        // The callback ignores status; readiness is checked on the server side by the await below.
        IMClientManager.getInstance().login(user, null, new StatusCallback() {
            @Override
            public void onStatus(int code, String msg) {
            }

            @Override
            public void onDone() {
            }
        });
        await("A online", () -> RoomFixture.im.isOnline(uid));

        // A opens a room and enters it.
        RoomManagePresenter create = new RoomManagePresenter();
        create.attachView(screen(CreateRoomView.class, calls));
        create.createRoom(1, 1, 1000, "Ann's room", 1);
        long roomId = RoomFixture.<CreateRoomResult>answer(calls, "createRoom").getData().getRoomId();
        RoomPresenter room = new RoomPresenter();
        room.attachView(screen(LiveRoomView.class, calls));
        room.requestRoomInfo(roomId);
        assertEquals(uid, RoomFixture.<com.zalsaria.live.network.model.RoomInfo>answer(calls, "setRoomInfo")
                .getData().getRoom().getOwnerUid());
        // The listener is fed by the IM client while the test thread streams the list, so a
        // copy-on-write list keeps reads and appends apart.
        List<LiveMessage> seenByA = new CopyOnWriteArrayList<>();
        IMClientManager.getInstance().addLiveMessageListener(seenByA::add);
        LiveRoomManager.getInstance().enterRoom(roomId, 2);
        IMClientManager.getInstance().setLiveRoomId(roomId);

        ImPeer b = peerIn(PEER_UID, roomId);
        try {
            await("A in the room", () -> RoomFixture.im.isInRoom(roomId, uid));

            // A takes seat 1: the server answers A and tells the whole room.
            room.operateSeat(roomId, 1, 6);
            // The seat request and the room broadcast are checked separately: this is the REST
            // answer to A, the frame below is what the room hears.
            ApiResponse<SeatOperation> taken = answer(calls, "seatOperation");
            assertEquals(200, taken.getCode());
            assertEquals(uid, taken.getData().getSeat().getUserId());
            // B's first 0x406 frame is the seat broadcast, with the seat-action content type 6 and
            // A's uin in its seat info.
            PbLiveMessage.LiveMsg seatForB = PbLiveMessage.LiveMsg.parseFrom(b.await(0x406).getBody());
            assertEquals(6, seatForB.getContentType());
            assertEquals(uid, PbLiveMessage.AudioRoomSeatAction.parseFrom(seatForB.getContent()).getSeatInfo().getUserInfo().getUin());
            await("seat change at A", () -> seenByA.stream().anyMatch(m -> m.msgType == LiveMessageType.LIVE_AUDIO_ROOM_SEAT_ACTION
                    && ((AudioRoomSeatActionExt) m.extData).seatInfo.userInfo.getUid() == uid));

            // B says something: A and B both get it.
            b.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("b-1").setContentType(1).setFromUin(b.uid).setRoomId(roomId)
                    .setContent(PbLiveMessage.Text.newBuilder().setContent("hi Ann").build().toByteString()).build());
            await("B's text at A", () -> seenByA.stream().anyMatch(m -> m.fromUin == PEER_UID && "hi Ann".equals(m.content)));
            // Two frames at B: index 0 is the seat broadcast from above, index 1 is B's own text
            // sent back to it.
            await("B's text at B", () -> b.frames(0x406).size() == 2);
            assertEquals("b-1", PbLiveMessage.LiveMsg.parseFrom(b.frames(0x406).get(1).getBody()).getMsgId());

            // The seat list A loads afterwards keeps A on seat 1, paid from A's coins.
            room.requestSeatInfo(roomId);
            // The seat list comes back through the view's setSeatInfo callback; seat index 0 is
            // seat 1.
            ApiResponse<SeatInfo> seats = answer(calls, "setSeatInfo");
            assertEquals(uid, seats.getData().getSeats().get(0).getUserId());
            assertEquals(2, seats.getData().getSeats().get(0).getStatus());
            assertTrue(seats.getData().getSeats().get(1).getUser() == null);
            // 1000 coins minus 100 taken when the room was created and 10 for the seat.
            assertEquals(1000 - 100 - 10, rest.getStore().user(uid).coin);
        } finally {
            b.close();
        }
    }

    /**
     * Signs up through the app's own presenter and returns the user and token the register
     * callback received.
     */
    private static RegisterBean register(String device, String name, Map<String, Object> calls) throws InterruptedException {
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(screen(RegisterView.class, calls));
        register.register(device, 3, "", "organic", "", "", name, "25", "2", "", "google");
        return RoomFixture.<RegisterBean>answer(calls, "registerRequestSucceed").getData();
    }

    /**
     * Switches the token to the given user before the request, so one RoomPresenter can act as
     * owner and viewer in turn, and returns only the answer's code.
     */
    private static int seat(RoomPresenter room, Map<String, Object> calls, RegisterBean as, long roomId, int seatId, int action)
            throws InterruptedException {
        AppPrefs.getInstance().setToken(as.getToken());
        room.operateSeat(roomId, seatId, action);
        return answer(calls, "seatOperation").getCode();
    }

    // The seat and gift rules the room screen reacts to, per user.
    @Test
    public void seatAndGiftRulesFollowWhoAsksAndTheirCoins() throws Exception {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RegisterBean owner = register("device-owner", "device-owner", calls);
        RegisterBean viewer = register("device-viewer", "device-viewer", calls);
        AppPrefs.getInstance().setToken(owner.getToken());
        long roomId = RoomFixture.createRoom("Owner's room");
        RoomPresenter room = new RoomPresenter();
        room.attachView(screen(LiveRoomView.class, calls));

        // The order matters: each result depends on the seats left by the calls before it. The
        // viewer takes seat 1; the owner asking for the same seat, the seated viewer asking for
        // seat 2 and the viewer's action 1 on seat 3 each get their own error code.
        assertEquals(200, seat(room, calls, viewer, roomId, 1, 6));
        assertEquals(1006, seat(room, calls, owner, roomId, 1, 6));
        assertEquals(1008, seat(room, calls, viewer, roomId, 2, 6));
        assertEquals(1010, seat(room, calls, viewer, roomId, 3, 1));
        // After the owner's action 8 on seat 1, the same seat-2 request by the viewer that gave
        // 1008 now returns 200.
        assertEquals(200, seat(room, calls, owner, roomId, 1, 8));
        assertEquals(200, seat(room, calls, viewer, roomId, 2, 6));
        long ownerUid = owner.getUser().getUserId();
        long viewerUid = viewer.getUser().getUserId();
        // The owner's balance: 1000 minus 100 for the room and 20 more.
        assertEquals(1000 - 100 - 20, rest.getStore().user(ownerUid).coin);

        room.sendLiveGift(roomId, "2", String.valueOf(ownerUid), 3);
        assertEquals(200, answer(calls, "onSendLiveGiftResponse").getCode());
        // A gift to two uids joined by a comma at count 10 is refused with 1003.
        room.sendLiveGift(roomId, "3", ownerUid + "," + viewerUid, 10);
        assertEquals(1003, answer(calls, "onSendLiveGiftResponse").getCode());
        // The viewer paid for the two accepted seat requests at 10 each and the accepted gift of
        // 30; the refused seat and gift requests left the balance as it was.
        assertEquals(1000 - 10 - 10 - 30, rest.getStore().user(viewerUid).coin);
        // The owner's diamonds match the 30 coins of the accepted gift.
        assertEquals(30, rest.getStore().user(ownerUid).diamond);
    }
}
