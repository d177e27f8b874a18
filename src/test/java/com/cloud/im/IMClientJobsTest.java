/*
 * Drives the IM client end to end under Robolectric. Each test logs a fresh account in through
 * IMClientManager, often opens an ImPeer on its own socket, then exchanges frames and checks the
 * client's callbacks, caches and the server's view of who is online. The servers start once for
 * the class. A shared StatusCallback counts handshakes and records refusal codes, and the polling
 * await helper waits for conditions that are met on other threads. After each test, logout ends
 * the client session and closes every peer the test opened, so the next test starts signed out.
 */
package com.cloud.im;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.dispatch.LiveRoomManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMServerList;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.model.Payment;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.socket.api.StatusCallback;
import com.cloud.im.socket.client.SocketClient;
import com.google.protobuf.ByteString;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.im.ImServer;

/**
 * The IM jobs through IMClientManager as the app calls it, against the IM stand-in server (found
 * through the REST stand-in's server list) and a second user played by ImPeer.
 */
@RunWith(RobolectricTestRunner.class)
public class IMClientJobsTest {

    /**
     * IM server handle shared by all tests and copied once the servers are started. Tests use it
     * to check who is online or in a room, to drop a connection and to push notices.
     */
    private static ImServer im;

    /**
     * Counts onDone calls of the shared status callback. A reconnect after a dropped link adds one
     * more, which is why the drop test waits for exactly 2.
     */
    private final AtomicInteger handshakes = new AtomicInteger();
    /**
     * Codes passed to onStatus, collected across threads. A login with a bad token is detected by
     * this list becoming non-empty.
     */
    private final List<Integer> refusals = new CopyOnWriteArrayList<>();
    /**
     * Peers opened during the current test. They are closed in logout so their sockets and event
     * loops do not outlive the test.
     */
    private final List<ImPeer> peers = new CopyOnWriteArrayList<>();
    /**
     * Passed to every login in this class, so both counters above reflect all logins a test makes.
     */
    private final StatusCallback status = new StatusCallback() {
        @Override
        public void onStatus(int code, String msg) {
            refusals.add(code);
        }

        @Override
        public void onDone() {
            handshakes.incrementAndGet();
        }
    };

    /**
     * Runs once before any test, so every test talks to the same servers.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        ImTestServers.start();
        im = ImTestServers.im;
    }

    /**
     * Runs after each test, whether it passed or failed: it signs the client out first, then
     * closes the peers this test instance opened.
     */
    @After
    public void logout() {
        IMClientManager.getInstance().logout();
        for (ImPeer peer : peers) {
            peer.close();
        }
    }

    /**
     * Builds the UserInfo the client logs in with. The token may be null for users addressed only
     * by uid, and the nickname is derived from the uid, e.g. uid 42 gives user42.
     */
    private static UserInfo user(long uid, String token) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken(token);
        user.setNickname("user" + uid);
        user.setUserType(1);
        return user;
    }

    /** A new account signed in to the REST stand-in, not yet connected to IM. */
    private static UserInfo newUser() throws Exception {
        // The key is the new account's uid and the value its token, so each call yields a separate
        // account for the test.
        Map.Entry<Long, String> session = ImTestServers.newSession();
        return user(session.getKey(), session.getValue());
    }

    /** Logs a new user in as HomeActivity.connectIM does and waits for the handshake. */
    private long login() throws Exception {
        UserInfo me = newUser();
        IMClientManager.getInstance().login(me, null, status);
        // Both conditions are needed: the callback count shows the client finished its side of the
        // handshake, and isOnline shows the server registered this uid.
        await("handshake", () -> handshakes.get() > 0 && im.isOnline(me.getUid()));
        return me.getUid();
    }

    private ImPeer peer() throws Exception {
        Map.Entry<Long, String> session = ImTestServers.newSession();
        // The peer handshakes with its own session token, and connect blocks until the server
        // replies, so the returned peer is already connected.
        ImPeer peer = new ImPeer(session.getKey()).connect(im.address(), session.getValue());
        peers.add(peer);
        return peer;
    }

    /**
     * Builds a one-to-one text message as the server carries it: the text is UTF-8 inside a Text
     * proto, whose bytes become the Msg content. The msgId uses nanoTime so repeated calls in one
     * test get distinct ids.
     */
    private static PbMessage.Msg text(long from, long to, String text) {
        return PbMessage.Msg.newBuilder().setFromUin(from).setToUin(to).setMsgId("m" + System.nanoTime())
                .setTalkType(1).setContentType(MessageType.TEXT.getCode()).setFromNickname("peer")
                .setTimestamp(System.currentTimeMillis())
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString())
                .build();
    }

    /**
     * Scans the conversation's messages returned by getRange(convId, 0) for one with exactly this
     * content, and returns null when none matches. Tests use it both to wait for a message and to
     * assert that one never arrived.
     */
    private static IMMessage stored(long convId, String content) {
        for (IMMessage message : MessageCache.getInstance().getRange(convId, 0)) {
            if (content.equals(message.content)) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void connectsAfterLoginAndIsRefusedWithAWrongToken() throws Exception {
        long uid = login();
        assertTrue(IMClientManager.getInstance().isConnected());
        assertEquals(uid, IMClientManager.getInstance().getUid());

        // The first session is closed before the second login. The second uid is a real account,
        // but the login uses a token the session was not given, so the server must refuse it and
        // leave the account offline.
        IMClientManager.getInstance().logout();
        long other = newUser().getUid();
        IMClientManager.getInstance().login(user(other, "stolen"), null, status);
        await("refusal", () -> !refusals.isEmpty());
        assertFalse(im.isOnline(other));
    }

    @Test
    public void heartbeatIsAnsweredAndTheLinkComesBackAfterADrop() throws Exception {
        long uid = login();
        // The test treats a positive heartbeatTime, read straight from the socket client, as a
        // heartbeat that was answered.
        await("heartbeat answer", () -> SocketClient.getInstance().heartbeatTime > 0);
        // The server cuts the link with no action from the client, so a second onDone can only
        // come from the client reconnecting by itself. Requiring exactly 2 also rules out extra
        // handshakes.
        im.dropConnection(uid);
        await("second handshake", () -> handshakes.get() == 2 && im.isOnline(uid));
    }

    @Test
    public void logoutClosesTheSession() throws Exception {
        long uid = login();
        IMClientManager.getInstance().logout();
        // isStarted is checked right away, but the server learns of the close over the socket, so
        // only the server-side check needs await.
        assertFalse(IMClientManager.getInstance().isStarted());
        await("server sees the user leave", () -> !im.isOnline(uid));
    }

    // A logout while login's server list is on its way stays signed out when it answers.
    @Test
    public void logoutBeforeTheServerListAnswers() throws Exception {
        UserInfo me = newUser();
        // login requests the server list asynchronously, and the logout below runs before that
        // answer arrives.
        IMClientManager.getInstance().login(me, null, status);
        IMClientManager.getInstance().logout();
        AtomicInteger answered = new AtomicInteger();
        // A second server-list request for the same uid acts as a marker: once its callback fires,
        // the test treats the login's earlier request as answered.
        IMApiService.getInstance().requestServerList(me.getUid(), new IMHttpCallback<IMServerList>() {
            @Override
            public void onSuccess(IMHttpEntity<IMServerList> entity) {
                answered.incrementAndGet();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                answered.incrementAndGet();
            }
        });
        await("server list", () -> answered.get() == 1);
        // The extra sleep and idling the main looper let any callback posted by login's answer run
        // before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IMClientManager.getInstance().isStarted());
        assertFalse(im.isOnline(me.getUid()));
    }

    @Test
    public void sentTextReachesThePeerAndIsMarkedDelivered() throws Exception {
        login();
        ImPeer peer = peer();
        IMMessage message = ChatMessageBuilder.create(peer.uid).withText("hello").toMessage();
        // dispatchMessage sends through the connected client. The peer's UserInfo has no token
        // because only its uid is needed here.
        ChatSessionManager.getInstance().dispatchMessage(message, user(peer.uid, null));

        // The peer reads the frame with command 0x506. Its body parses as a Msg, and the Msg's
        // Text content must equal the string that was sent.
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.await(0x506).getBody());
        assertEquals("hello", PbMessage.Text.parseFrom(got.getContent()).getContent().toStringUtf8());
        // The test waits on the client's cached copy of the sent message, not on the peer, until
        // its status becomes RECV_UNREADED.
        await("delivered", () -> MessageCache.getInstance().getByMsgId(message.msgId).status == MessageStatus.RECV_UNREADED);
        IMMessage delivered = MessageCache.getInstance().getByMsgId(message.msgId);
        // The seq the peer saw must also be in the stored message, while the timestamp set when
        // the message was built stays the same.
        assertEquals(got.getSeq(), delivered.seq);
        assertEquals(message.timestamp, delivered.timestamp);
    }

    @Test
    public void receivedTextUpdatesListUnreadCountAndTheStores() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        List<IMMessage> shown = new CopyOnWriteArrayList<>();
        AtomicInteger unread = new AtomicInteger();
        // Registered before the peer sends, so the first list callback is not missed. Status
        // changes are ignored in this test.
        IMClientManager.getInstance().addMessageListCallback(new ImMessageListCallback() {
            @Override
            public void onMessageList(List<IMMessage> messages) {
                shown.addAll(messages);
            }

            @Override
            public void onStatusChanged(String msgId, MessageStatus status, boolean isMineSend) {
            }
        });
        IMClientManager.getInstance().setUnreadCountListener(unread::set);

        // The frame is addressed to the client's uid, and the client should show, count and store
        // the message.
        peer.send(0x501, text(peer.uid, uid, "hi there"));
        await("message shown", () -> !shown.isEmpty() && unread.get() == 1);
        assertEquals("hi there", shown.get(0).content);
        await("stored", () -> stored(peer.uid, "hi there") != null);
        // The first conversation page, requested with time 0, starts with the peer's conversation,
        // and it carries the one unread message.
        IMConversation conversation = SessionMessageCache.getInstance().getConversations(0).get(0);
        assertEquals(peer.uid, conversation.convId);
        assertEquals(1, conversation.unreadCount);

        // These are direct cache calls with no network. The final assertion shows that removing a
        // conversation also empties its message range.
        SessionMessageCache.getInstance().setStickyTop(peer.uid, true);
        assertEquals(1, SessionMessageCache.getInstance().getStickyTopCount());
        SessionMessageCache.getInstance().clearAllUnreadCounts();
        assertEquals(0, SessionMessageCache.getInstance().getUnreadCount());
        SessionMessageCache.getInstance().remove(peer.uid);
        assertTrue(SessionMessageCache.getInstance().getConversations(0).isEmpty());
        assertTrue(MessageCache.getInstance().getRange(peer.uid, 0).isEmpty());
    }

    // Rules: pages of the conversation list follow the last update time; a translation
    // is stored with its message.
    @Test
    public void conversationPagesFollowTimeAndTranslationsAreKept() throws Exception {
        login();
        // The conversation ids 501 and 502 need no real accounts, since the messages go only into
        // the local caches.
        IMMessage older = ChatMessageBuilder.create(501).withText("older").toMessage();
        older.timestamp = 1_000;
        IMMessage newer = ChatMessageBuilder.create(502).withText("newer").toMessage();
        newer.timestamp = 2_000;
        // With times 1000 and 2000, page 0 lists the newest first, so 502 leads. The page
        // requested with 2000 holds only the older conversation, 501.
        SessionMessageCache.getInstance().saveConversation(older, 0);
        SessionMessageCache.getInstance().saveConversation(newer, 0);
        assertEquals(502, SessionMessageCache.getInstance().getConversations(0).get(0).convId);
        List<IMConversation> nextPage = SessionMessageCache.getInstance().getConversations(2_000);
        assertEquals(1, nextPage.size());
        assertEquals(501, nextPage.get(0).convId);

        // The message is saved before updateTranslate, and reading it back by msgId shows that
        // both translation fields were kept.
        MessageCache.getInstance().saveMessage(newer);
        newer.tranlateState = 2;
        newer.tranlatedContent = "neuer";
        MessageCache.getInstance().updateTranslate(newer);
        IMMessage read = MessageCache.getInstance().getByMsgId(newer.msgId);
        assertEquals(2, read.tranlateState);
        assertEquals("neuer", read.tranlatedContent);
    }

    @Test
    public void messagesSentWhileOfflineArriveAfterLogin() throws Exception {
        ImPeer peer = peer();
        UserInfo me = newUser();
        // The peer sends before the client has ever connected, and it waits for a 0x502 frame from
        // the server before login starts. The message can therefore reach the client only once it
        // logs in later.
        peer.send(0x501, text(peer.uid, me.getUid(), "while you were away"));
        peer.await(0x502);
        IMClientManager.getInstance().login(me, null, status);
        await("offline message", () -> handshakes.get() > 0 && stored(peer.uid, "while you were away") != null);
    }

    @Test
    public void typingGoesBothWays() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        // The typing notice reaches the peer as a 0x510 frame whose sender is the client's uid.
        ChatSessionManager.getInstance().sendTypingNotice(peer.uid);
        assertEquals(uid, PbMessage.MsgTypeTypingReq.parseFrom(peer.await(0x510).getBody()).getFromUin());

        AtomicInteger typing = new AtomicInteger();
        // The peer is made the current conversation before its notice arrives, and the listener
        // must fire exactly once.
        IMClientManager.getInstance().setCurrentConvId(peer.uid);
        IMClientManager.getInstance().addTypingListener(typing::incrementAndGet);
        peer.send(0x509, PbMessage.MsgTypeTypingReq.newBuilder().setFromUin(peer.uid).setToUin(uid).build());
        await("peer typing shown", () -> typing.get() == 1);
    }

    @Test
    public void blockedUserGetsNothingAndIsNotHeard() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        // Once the peer is blocked, sending to it stores a TIPS message locally, and the first
        // stored entry must be that tip.
        IMClientManager.getInstance().addBlockedUid(peer.uid);
        ChatSessionManager.getInstance().dispatchMessage(
                ChatMessageBuilder.create(peer.uid).withText("psst").toMessage(), user(peer.uid, null));
        await("blocked tip", () -> !MessageCache.getInstance().getRange(peer.uid, 0).isEmpty());
        assertEquals(MessageType.TIPS, MessageCache.getInstance().getRange(peer.uid, 0).get(0).msgType);

        // The server takes the peer's message, shown by the 0x502 frame, but the client must not
        // store it. The sleep and looper idle give any handling time to run first.
        peer.send(0x501, text(peer.uid, uid, "let me in"));
        peer.await(0x502);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, stored(peer.uid, "let me in"));
        // No 0x506 frame, the kind that carried the client's text in the delivery test, may reach
        // the peer in this test.
        for (PbFrame.Frame frame : peer.received) {
            assertTrue(frame.getCmd() != 0x506);
        }
    }

    // Rule: the block list the user keeps on the server is loaded at login
    @Test
    public void usersBlockedOnTheServerAreBlockedAfterLogin() throws Exception {
        ImPeer peer = peer();
        UserInfo me = newUser();
        // The REST call runs with the new user's token in AppPrefs. blockingFirst makes sure the
        // block exists on the server before login starts.
        AppPrefs.getInstance().setToken(me.getToken());
        ApiClient.getService().pullBlack("n", System.currentTimeMillis(), peer.uid, 1).blockingFirst();
        IMClientManager.getInstance().login(me, null, status);
        await("block list", () -> IMClientManager.getInstance().isUidBlocked(peer.uid));
    }

    /**
     * Records every media-call callback in order. onConnected stores the string "connected"
     * instead of its info, so tests check it with contains, while has matches the other events by
     * class.
     */
    private static class Calls implements MediaCallCallback {
        final List<Object> events = new CopyOnWriteArrayList<>();

        /**
         * True when any recorded event is an instance of the given type, wherever it is in the
         * list.
         */
        boolean has(Class<?> type) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override public void onError(IMMediaCallErrorInfo info) { events.add(info); }
        @Override public void onAccepted(IMMediaCallAcceptedInfo info) { events.add(info); }
        @Override public void onPermission(IMMediaCallPermissionInfo info) { events.add(info); }
        @Override public void onConnected(IMMediaCallConnectInfo info) { events.add("connected"); }
        @Override public void onConnectChanged(IMMediaCallConnectInfo info) { events.add(info); }
        @Override public void onPrepared(IMMediaCallPreparedInfo info) { events.add(info); }
        @Override public void onFinished(IMMediaCallFinishInfo info) { events.add(info); }
    }

    @Test
    public void outgoingCallRingsThePeerAndConnectsWhenAccepted() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        Calls calls = new Calls();
        IMClientManager.getInstance().addMediaCallCallback(calls);
        // The client calls the peer. The test first waits for the prepared callback, then for the
        // 0x702 frame at the peer.
        ChatSessionManager.getInstance().startMediaCall(uid, user(peer.uid, null), "room-1", MediaCallType.VIDEO);
        await("prepared", () -> calls.has(IMMediaCallPreparedInfo.class));

        PbMediaCall.S2CMediaCallNotify ring = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
        // The peer's ack copies the room id and media type from the frame it received, and the
        // client must then report the call as connected.
        peer.send(0x703, PbMediaCall.C2SMediaCallNtyAck.newBuilder().setCommandId("accept-1").setFromUin(peer.uid)
                .setToUin(uid).setRoomId(ring.getRoomId()).setMediaType(ring.getMediaType()).build());
        await("connected", () -> calls.events.contains("connected"));

        // Ending the call sends the peer a chat message whose content type is MEDIA_CALL_END.
        ChatSessionManager.getInstance().endMediaCall(peer.uid, user(peer.uid, null), MediaCallType.VIDEO, 3, ring.getRoomId());
        assertEquals(MessageType.MEDIA_CALL_END.getCode(), PbMessage.Msg.parseFrom(peer.await(0x506).getBody()).getContentType());
    }

    @Test
    public void incomingCallIsOfferedAndAccepted() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        Calls calls = new Calls();
        IMClientManager.getInstance().addMediaCallCallback(calls);
        // The peer places a voice call to the client with a 0x700 request, and the client reports
        // it as an IMMediaCallConnectInfo.
        peer.send(0x700, PbMediaCall.C2SMediaCallReq.newBuilder().setCommandId("call-2").setFromUin(peer.uid)
                .setToUin(uid).setRoomId("room-2").setMediaType(MediaCallType.VOICE.getCode()).setFromNickname("peer").build());
        await("incoming call", () -> calls.has(IMMediaCallConnectInfo.class));
        // The first recorded event must be that offer, so no other call event may come before it.
        assertEquals(peer.uid, ((IMMediaCallConnectInfo) calls.events.get(0)).fromUin);

        // Answering raises the accepted callback locally and sends the peer a 0x702 notify in
        // which getIsCaller is true.
        ChatSessionManager.getInstance().answerMediaCall(peer.uid, "room-2", MediaCallType.VOICE);
        await("accepted", () -> calls.has(IMMediaCallAcceptedInfo.class));
        PbMediaCall.S2CMediaCallNotify connected = PbMediaCall.S2CMediaCallNotify.parseFrom(peer.await(0x702).getBody());
        assertTrue(connected.getIsCaller());

        // Declining sends the peer a chat message whose content type is MEDIA_CALL_DECLINE.
        ChatSessionManager.getInstance().declineMediaCall(peer.uid, user(peer.uid, null), MediaCallType.VOICE, "room-2");
        assertEquals(MessageType.MEDIA_CALL_DECLINE.getCode(), PbMessage.Msg.parseFrom(peer.await(0x506).getBody()).getContentType());
    }

    /**
     * Records live-video callbacks in order. Accept, close response and connect response are
     * stored as the strings "accepted", "closed" and "answered", and the other callbacks store
     * their event objects.
     */
    private static class LiveConnects implements LiveVideoCallback {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Override public void onInvite(IMLiveVideoInviteNotify event) { events.add(event); }
        @Override public void onAccept(IMLiveVideoAcceptNotify event) { events.add("accepted"); }
        @Override public void onCancelResponse(IMLiveVideoCancelRsp response) { events.add(response); }
        @Override public void onCancelNotify(IMLiveVideoCancelNotify event) { events.add(event); }
        @Override public void onCloseResponse(IMLiveVideoCloseRsp response) { events.add("closed"); }
        @Override public void onCloseNotify(IMLiveVideoCloseNotify event) { events.add(event); }
        @Override public void onConnectResponse(IMLiveVideoConnectRsp response) { events.add("answered"); }
        @Override public void onConnectNotify(IMLiveVideoConnectNotify event) { events.add(event); }
        @Override public void onError(IMMediaCallErrorInfo event) { events.add(event); }
        @Override public void onPermissionResponse(IMLiveVideoPermissionRsp response) { events.add(response); }
        @Override public void onConnectAck(IMLiveVideoConnectNotifyAckRsp response) { events.add(response); }
    }

    @Test
    public void liveConnectRequestIsAcceptedByTheAnchorAndClosed() throws Exception {
        long uid = login();
        ImPeer anchor = peer();
        LiveConnects live = new LiveConnects();
        IMClientManager.getInstance().addLiveVideoHandler(live);
        // The client asks the anchor for a live connection in room live-1. The same room and the
        // number 5 are passed again to endLiveVideo.
        ChatSessionManager.getInstance().requestLiveVideo(anchor.uid, user(anchor.uid, null), "live-1", 5);
        await("answered", () -> live.events.contains("answered"));

        // The anchor sees a 0x902 notify from the client and acks it with the same room and stream
        // ids, which the client reports as accepted.
        PbLiveConnect.S2CLiveConnectNotify asked = PbLiveConnect.S2CLiveConnectNotify.parseFrom(anchor.await(0x902).getBody());
        assertEquals(uid, asked.getFromUin());
        anchor.send(0x903, PbLiveConnect.C2SLiveConnectNotifyAck.newBuilder().setFromUin(anchor.uid).setToUin(uid)
                .setCommandId("ack-1").setRoomId(asked.getRoomId()).setStreamId(asked.getStreamId()).build());
        await("accepted", () -> live.events.contains("accepted"));

        // Ending the connection raises the close response locally and sends the anchor a 0x909
        // frame from the client's uid.
        ChatSessionManager.getInstance().endLiveVideo(anchor.uid, "live-1", 5);
        await("closed", () -> live.events.contains("closed"));
        assertEquals(uid, PbLiveConnect.C2SLiveConnectCloseNotify.parseFrom(anchor.await(0x909).getBody()).getFromUin());
    }

    @Test
    public void audioRoomTextFromAnotherMemberIsDelivered() throws Exception {
        long uid = login();
        ImPeer peer = peer();
        List<LiveMessage> live = new CopyOnWriteArrayList<>();
        IMClientManager.getInstance().addLiveMessageListener(live::add);
        // The client enters room 77 and marks it as the current room. The peer enters too and
        // waits for its 0x801 answer.
        LiveRoomManager.getInstance().enterRoom(77L, 1);
        IMClientManager.getInstance().setLiveRoomId(77L);
        peer.send(0x800, PbAudioRoom.C2SAudioRoomReq.newBuilder().setCommandId("enter").setFromUin(peer.uid).setRoomId(77L).build());
        peer.await(0x801);
        // The test waits until the server lists the client in the room, so the text that follows
        // is sent to a room the client is in.
        await("the client in the room", () -> im.isInRoom(77L, uid));
        // Here the Text content is a plain string field, unlike the chat Text, which holds UTF-8
        // bytes.
        peer.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("live-1").setContentType(1).setFromUin(peer.uid)
                .setRoomId(77L).setContent(PbLiveMessage.Text.newBuilder().setContent("welcome").build().toByteString()).build());
        await("room text", () -> !live.isEmpty());
        assertEquals("welcome", live.get(0).content);
    }

    @Test
    public void systemNoticeReachesTheHandler() throws Exception {
        long uid = login();
        List<SysNotifyContent> notices = new CopyOnWriteArrayList<>();
        // Only onSysMessages records anything, so a notice passed to any other callback leaves the
        // list empty and the await fails.
        IMClientManager.getInstance().addSysNotifyHandler(new SysNotifyListener() {
            @Override
            public void onInstructions(SysNotifyBatch batch, List<SysNotifyContent> contents) {
            }

            @Override
            public void onSysMessages(SysNotifyBatch batch, List<SysNotifyContent> contents) {
                notices.addAll(contents);
            }

            @Override
            public void onMessagesReceived(SysNotifyBatch batch, List<IMMessage> messages) {
            }

            @Override
            public void onPayments(SysNotifyBatch batch, List<Payment> payments) {
            }

            @Override
            public void onMediaCallConnectInfo(SysNotifyBatch batch, List<IMMediaCallConnectInfo> connectInfos) {
            }
        });
        // The server pushes a single notice straight to this uid, and sendSysNotify must return
        // true.
        assertTrue(im.sendSysNotify(uid, PbSysNotify.SingleSysNotify.newBuilder().setClassify(180)
                .setTitle("Maintenance").setContent(ByteString.copyFromUtf8("tonight")).build()));
        await("notice", () -> !notices.isEmpty());
        assertEquals("Maintenance", notices.get(0).title);
    }
}
