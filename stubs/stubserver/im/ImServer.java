package stubserver.im;

import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;

/**
 * Stand-in for the app's IM server (not the maker's server): a Netty server on 127.0.0.1 that
 * speaks the client's own frames (com.cloud.im.proto, one PbFrame.Frame per varint-prefixed
 * packet). It does the real work in memory: handshake against the sessions the REST stand-in
 * issued, heartbeat, chat relay with server acks and per-conversation sequence numbers, an
 * offline queue fetched through the conversation / offline-message requests, typing relay,
 * audio-room enter and broadcast (room invitations also to the invited), 1:1 call and live-connect signalling relay and system notices;
 * a relayed say-hi is kept through its {@link HiRecord}.
 */
public class ImServer {

    /** Tells whether a token is a live session of the user (the REST stand-in's sessions). */
    public interface TokenCheck {
        boolean isSession(long uid, String token);
    }

    /** Pays a chat gift from the sender's coins; false when the sender has too few. */
    public interface GiftCharge {
        boolean pay(long from, long to, int coins);
    }

    /** Keeps that one user greeted another (the REST stand-in's store). */
    public interface HiRecord {
        void greeted(long from, long to);
    }

    static final int HANDSHAKE = 0x101, HEARTBEAT = 0x103, ONLINE_STATUS = 0x111, UPDATE_HANDSHAKE = 0x121;
    static final int ROOM_MSG = 0x401, ROOM_PUSH = 0x406, ROOM_HEARTBEAT = 0x407;
    /** Live message type of a room invitation (LiveMessageType.LIVE_INVITE_ENTER_ROOM). */
    static final int LIVE_INVITE_ENTER_ROOM = 3;
    static final int CHAT = 0x501, CHAT_PUSH = 0x506, STATUS_REPORT = 0x507, TYPING = 0x509, TYPING_PUSH = 0x510;
    static final int OFFLINE_MSGS = 0x511, CONVERSATIONS = 0x513, SYS_NOTIFY = 0x524;
    static final int CALL_REQ = 0x700, CALL_NOTIFY = 0x702, CALL_ACCEPT = 0x703, CALL_PERMISSION = 0x705, CALL_RINGING = 0x712;
    static final int ROOM_ENTER = 0x800;
    static final int LIVE_REQ = 0x900, LIVE_NOTIFY = 0x902, LIVE_ACK = 0x903, LIVE_PERMISSION = 0x905, LIVE_CLOSE = 0x907;
    static final int LIVE_CLOSE_NOTIFY = 0x909, LIVE_CANCEL = 0x911, LIVE_CANCEL_NOTIFY = 0x913, LIVE_HEARTBEAT = 0x914;
    static final int LIVE_ACCEPT_NOTIFY = 0x916;
    /** Answer codes (RspHead.code); ENDED stops the client's permission timer. */
    static final int OK = 0, AUTH_FAILED = 2, CALLEE_OFFLINE = 3, NO_BALANCE = 6, BUSY = 7, ENDED = 8;
    static final int GIFT = 0x3B, SAY_HI = 0x36;

    private static final AttributeKey<Long> UID = AttributeKey.valueOf("uid");

    private final int port;
    private final TokenCheck tokenCheck;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;

    private final Map<Long, Channel> online = new ConcurrentHashMap<>();
    /** Per conversation ("small:big" uid pair): the last sequence number given. */
    private final Map<String, AtomicLong> sequences = new ConcurrentHashMap<>();
    /** Per receiver: messages not yet delivered, oldest first. */
    private final Map<Long, List<PbMessage.Msg>> offline = new ConcurrentHashMap<>();
    /** Per audio room: the uids in it. */
    private final Map<Long, Set<Long>> rooms = new ConcurrentHashMap<>();
    /** Call room id -> the two uids; a user is busy while in one. */
    private final Map<String, long[]> calls = new ConcurrentHashMap<>();
    /** Live-connect room id -> requester and the anchor asked; both are busy while in one. */
    private final Map<String, long[]> liveConnects = new ConcurrentHashMap<>();
    private final AtomicLong notifySeq = new AtomicLong();
    private volatile GiftCharge giftCharge;
    private volatile HiRecord hiRecord;

    public ImServer(int port, TokenCheck tokenCheck) {
        this.port = port;
        this.tokenCheck = tokenCheck;
    }

    public ImServer start() throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                        ch.pipeline().addLast(new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()));
                        ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                        ch.pipeline().addLast(new ProtobufEncoder());
                        ch.pipeline().addLast(new Handler());
                    }
                });
        serverChannel = bootstrap.bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        return this;
    }

    public void stop() {
        if (serverChannel != null) {
            serverChannel.close().syncUninterruptibly();
        }
        if (workers != null) {
            workers.shutdownGracefully();
        }
        if (boss != null) {
            boss.shutdownGracefully();
        }
    }

    /** Who pays for chat gifts (the REST stand-in's balances); without one gifts are free. */
    public void setGiftCharge(GiftCharge charge) {
        giftCharge = charge;
    }

    /** Where relayed say-hi messages are kept (the REST stand-in's store); without one they are not. */
    public void setHiRecord(HiRecord record) {
        hiRecord = record;
    }

    /** "127.0.0.1:port", as the REST stand-in's server list gives it. */
    public String address() {
        return "127.0.0.1:" + ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public boolean isOnline(long uid) {
        return online.containsKey(uid);
    }

    /** Whether the server has taken the user's request to enter the audio room. */
    public boolean isInRoom(long roomId, long uid) {
        return rooms.getOrDefault(roomId, Collections.emptySet()).contains(uid);
    }

    /** Closes a user's connection, as a network drop would. */
    public void dropConnection(long uid) {
        Channel channel = online.get(uid);
        if (channel != null) {
            channel.close();
        }
    }

    /** Pushes a message from the server side (seat changes, renewals, game switches) to everyone in an audio room. */
    public void pushToRoom(long roomId, PbLiveMessage.LiveMsg msg) {
        for (Long member : rooms.getOrDefault(roomId, Collections.emptySet())) {
            Channel peer = online.get(member);
            if (peer != null) {
                push(peer, ROOM_PUSH, msg.getFromUin(), msg);
            }
        }
    }

    /** Sends a system notice (0x524) to a connected user; false when the user is offline. */
    public boolean sendSysNotify(long uid, PbSysNotify.SingleSysNotify... items) {
        Channel channel = online.get(uid);
        if (channel == null) {
            return false;
        }
        PbSysNotify.S2CSysNotify.Builder notify = PbSysNotify.S2CSysNotify.newBuilder()
                .setSeq(notifySeq.incrementAndGet())
                .setNotifyId("n" + notifySeq.get())
                .setTimestamp(System.currentTimeMillis());
        for (PbSysNotify.SingleSysNotify item : items) {
            notify.addNotifyList(item);
        }
        push(channel, SYS_NOTIFY, 0, notify.build());
        return true;
    }

    private static PbFrame.Frame frame(int cmd, long fromId, MessageLite body) {
        PbFrame.Frame.Builder builder = PbFrame.Frame.newBuilder()
                .setVersion(1)
                .setCmd(cmd)
                .setTimestamp(System.currentTimeMillis())
                .setSeq(System.currentTimeMillis())
                .setFromId(fromId);
        if (body != null) {
            builder.setBody(body.toByteString());
        }
        return builder.build();
    }

    private static void push(Channel channel, int cmd, long fromId, MessageLite body) {
        channel.writeAndFlush(frame(cmd, fromId, body));
    }

    private static PbCommon.RspHead head(int code, String desc) {
        return PbCommon.RspHead.newBuilder().setCode(code).setDesc(desc).build();
    }

    private static String conversationKey(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    private long nextSeq(long a, long b) {
        return sequences.computeIfAbsent(conversationKey(a, b), k -> new AtomicLong()).incrementAndGet();
    }

    private List<PbMessage.Msg> queue(long uid) {
        return offline.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    private boolean inCall(long uid) {
        for (Map<String, long[]> pairs : Arrays.asList(calls, liveConnects)) {
            for (long[] pair : pairs.values()) {
                if (pair[0] == uid || pair[1] == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    private class Handler extends SimpleChannelInboundHandler<PbFrame.Frame> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, PbFrame.Frame frame) throws Exception {
            Channel channel = ctx.channel();
            Long uid = channel.attr(UID).get();
            if (frame.getCmd() == HANDSHAKE) {
                handshake(channel, frame);
                return;
            }
            if (uid == null) {
                // Nothing but a handshake is served before the user is known.
                channel.close();
                return;
            }
            ByteString body = frame.getBody();
            switch (frame.getCmd()) {
                case HEARTBEAT:
                    push(channel, HEARTBEAT + 1, 0, null);
                    break;
                case UPDATE_HANDSHAKE:
                case ONLINE_STATUS:
                    push(channel, frame.getCmd() + 1, 0, PbHandShake.S2CHandshakeRsp.newBuilder().setRspHead(head(OK, "")).build());
                    break;
                case CHAT:
                    chat(channel, uid, PbMessage.Msg.parseFrom(body));
                    break;
                case STATUS_REPORT:
                    break;
                case TYPING:
                    PbMessage.MsgTypeTypingReq typing = PbMessage.MsgTypeTypingReq.parseFrom(body);
                    Channel peer = online.get(typing.getToUin());
                    if (peer != null) {
                        push(peer, TYPING_PUSH, uid, typing);
                    }
                    break;
                case CONVERSATIONS:
                    conversations(channel, uid, PbOffline.C2SConversationReq.parseFrom(body));
                    break;
                case OFFLINE_MSGS:
                    offlineMessages(channel, uid, PbOffline.C2SOfflineMsgReq.parseFrom(body));
                    break;
                case ROOM_ENTER:
                    PbAudioRoom.C2SAudioRoomReq enter = PbAudioRoom.C2SAudioRoomReq.parseFrom(body);
                    for (Set<Long> members : rooms.values()) {
                        members.remove(uid);
                    }
                    rooms.computeIfAbsent(enter.getRoomId(), k -> ConcurrentHashMap.newKeySet()).add(uid);
                    push(channel, ROOM_ENTER + 1, 0, PbAudioRoom.S2CAudioRoomRsp.newBuilder()
                            .setRspHead(head(OK, "")).setCommandId(enter.getCommandId()).setRoomId(enter.getRoomId()).build());
                    break;
                case ROOM_HEARTBEAT:
                    break;
                case ROOM_MSG:
                    roomMessage(channel, uid, PbLiveMessage.LiveMsg.parseFrom(body));
                    break;
                case CALL_REQ:
                    callRequest(channel, uid, PbMediaCall.C2SMediaCallReq.parseFrom(body));
                    break;
                case CALL_RINGING:
                case LIVE_HEARTBEAT:
                    break;
                case CALL_ACCEPT:
                    callAccept(channel, uid, PbMediaCall.C2SMediaCallNtyAck.parseFrom(body));
                    break;
                case CALL_PERMISSION:
                    PbMediaCall.C2SMediaCallPermissionReq permission = PbMediaCall.C2SMediaCallPermissionReq.parseFrom(body);
                    boolean known = calls.containsKey(permission.getRoomId());
                    push(channel, CALL_PERMISSION + 1, 0, PbMediaCall.S2CMediaCallPermissionRsp.newBuilder()
                            .setRspHead(head(known ? OK : ENDED, known ? "" : "call ended"))
                            .setCommandId(permission.getCommandId()).setRoomId(permission.getRoomId())
                            .setMediaType(permission.getMediaType()).build());
                    break;
                case LIVE_REQ:
                    liveRequest(channel, uid, PbLiveConnect.C2SLiveConnectReq.parseFrom(body));
                    break;
                case LIVE_ACK:
                    liveAccept(channel, uid, PbLiveConnect.C2SLiveConnectNotifyAck.parseFrom(body));
                    break;
                case LIVE_PERMISSION:
                    PbLiveConnect.C2SLiveConnectPermissionReq livePermission = PbLiveConnect.C2SLiveConnectPermissionReq.parseFrom(body);
                    boolean live = liveConnects.containsKey(livePermission.getRoomId());
                    push(channel, LIVE_PERMISSION + 1, 0, PbLiveConnect.S2CLiveConnectPermissionRsp.newBuilder()
                            .setRspHead(head(live ? OK : ENDED, live ? "" : "connection ended"))
                            .setCommandId(livePermission.getCommandId()).setRoomId(livePermission.getRoomId())
                            .setStreamId(livePermission.getStreamId()).build());
                    break;
                case LIVE_CLOSE:
                    PbLiveConnect.C2SLiveConnectCloseReq close = PbLiveConnect.C2SLiveConnectCloseReq.parseFrom(body);
                    push(channel, LIVE_CLOSE + 1, 0, PbLiveConnect.S2CLiveConnectCloseRsp.newBuilder().setRspHead(head(OK, ""))
                            .setCommandId(close.getCommandId()).setRoomId(close.getRoomId()).setStreamId(close.getStreamId()).build());
                    Channel closed = liveEnd(uid, close.getRoomId());
                    if (closed != null) {
                        push(closed, LIVE_CLOSE_NOTIFY, uid, PbLiveConnect.C2SLiveConnectCloseNotify.newBuilder()
                                .setCommandId(close.getCommandId()).setRoomId(close.getRoomId())
                                .setStreamId(close.getStreamId()).setFromUin(uid).build());
                    }
                    break;
                case LIVE_CANCEL:
                    PbLiveConnect.C2SLiveConnectCancelReq cancel = PbLiveConnect.C2SLiveConnectCancelReq.parseFrom(body);
                    push(channel, LIVE_CANCEL + 1, 0, PbLiveConnect.S2CLiveConnectCancelRsp.newBuilder().setRspHead(head(OK, ""))
                            .setCommandId(cancel.getCommandId()).setRoomId(cancel.getRoomId()).setStreamId(cancel.getStreamId()).build());
                    Channel cancelled = liveEnd(uid, cancel.getRoomId());
                    if (cancelled != null) {
                        push(cancelled, LIVE_CANCEL_NOTIFY, uid, PbLiveConnect.S2CLiveConnectCancelNty.newBuilder()
                                .setCommandId(cancel.getCommandId()).setRoomId(cancel.getRoomId())
                                .setStreamId(cancel.getStreamId()).setFromUin(uid).build());
                    }
                    break;
                default:
                    break;
            }
        }

        private void liveRequest(Channel channel, long from, PbLiveConnect.C2SLiveConnectReq req) {
            long to = req.getToUin();
            Channel anchor = online.get(to);
            int code = anchor == null ? CALLEE_OFFLINE : (inCall(to) || inCall(from)) ? BUSY : OK;
            push(channel, LIVE_REQ + 1, 0, PbLiveConnect.S2CLiveConnectRsp.newBuilder()
                    .setRspHead(head(code, code == OK ? "" : code == BUSY ? "busy" : "offline"))
                    .setCommandId(req.getCommandId()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId())
                    .setToUin(to).build());
            if (code != OK) {
                return;
            }
            liveConnects.put(req.getRoomId(), new long[]{from, to});
            push(anchor, LIVE_NOTIFY, from, PbLiveConnect.S2CLiveConnectNotify.newBuilder()
                    .setCommandId(req.getCommandId()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId())
                    .setFromUin(from).setToUin(to).setFromNickname(req.getFromNickname()).setAvatar(req.getAvatar())
                    .setBirthday(req.getBirthday()).setCountry(req.getCountry()).setCountryIcon(req.getCountryIcon())
                    .setUserType(req.getUserType()).build());
        }

        private void liveAccept(Channel channel, long anchor, PbLiveConnect.C2SLiveConnectNotifyAck ack) {
            long[] pair = liveConnects.get(ack.getRoomId());
            boolean known = pair != null && pair[1] == anchor;
            push(channel, LIVE_ACK + 1, 0, PbLiveConnect.C2SLiveConnectNotifyAckRsp.newBuilder()
                    .setRspHead(known ? head(OK, "") : head(ENDED, "connection ended"))
                    .setCommandId(ack.getCommandId()).setRoomId(ack.getRoomId()).setStreamId(ack.getStreamId()).build());
            Channel requester = known ? online.get(pair[0]) : null;
            if (requester != null) {
                push(requester, LIVE_ACCEPT_NOTIFY, anchor, PbLiveConnect.S2CLiveConnectAcceptNotify.newBuilder()
                        .setCommandId(ack.getCommandId()).setRoomId(ack.getRoomId()).setStreamId(ack.getStreamId())
                        .setFromUin(anchor).build());
            }
        }

        /** Ends a live connection that the user is part of; the other side's channel, or null. */
        private Channel liveEnd(long uid, String roomId) {
            long[] pair = liveConnects.get(roomId);
            if (pair == null || (pair[0] != uid && pair[1] != uid)) {
                return null;
            }
            liveConnects.remove(roomId);
            return online.get(pair[0] == uid ? pair[1] : pair[0]);
        }

        private void handshake(Channel channel, PbFrame.Frame frame) throws InvalidProtocolBufferException {
            PbHandShake.C2SHandshakeReq req = PbHandShake.C2SHandshakeReq.parseFrom(frame.getBody());
            long uid = frame.getFromId();
            boolean ok = uid != 0 && tokenCheck.isSession(uid, req.getToken());
            push(channel, HANDSHAKE + 1, 0, PbHandShake.S2CHandshakeRsp.newBuilder()
                    .setRspHead(ok ? head(OK, "") : head(AUTH_FAILED, "invalid session")).build());
            if (ok) {
                channel.attr(UID).set(uid);
                Channel previous = online.put(uid, channel);
                if (previous != null && previous != channel) {
                    previous.close();
                }
            }
        }

        private void chat(Channel channel, long from, PbMessage.Msg msg) throws InvalidProtocolBufferException {
            long to = msg.getToUin();
            if (msg.getContentType() == GIFT && giftCharge != null) {
                PbMessage.GiftInfo gift = PbMessage.GiftInfo.parseFrom(msg.getContent());
                if (!giftCharge.pay(from, to, gift.getDiamond() * Math.max(1, gift.getNum()))) {
                    push(channel, CHAT + 1, 0, PbMessage.S2CMsgRsp.newBuilder().setRspHead(head(NO_BALANCE, "not enough coins"))
                            .setMsgId(msg.getMsgId()).setContentType(msg.getContentType()).build());
                    return;
                }
            }
            PbMessage.Msg stored = msg.toBuilder().setFromUin(from).setSeq(nextSeq(from, to)).build();
            push(channel, CHAT + 1, 0, PbMessage.S2CMsgRsp.newBuilder().setRspHead(head(OK, ""))
                    .setMsgId(msg.getMsgId()).setSeq(stored.getSeq()).setContentType(msg.getContentType()).build());
            Channel peer = online.get(to);
            if (peer != null) {
                push(peer, CHAT_PUSH, from, stored);
            } else {
                queue(to).add(stored);
            }
            if (msg.getContentType() == SAY_HI && hiRecord != null) {
                hiRecord.greeted(from, to);
            }
            // A call-record message (decline 0x19, cancel 0x1A, end 0x1B) ends the call.
            if (msg.getContentType() >= 0x19 && msg.getContentType() <= 0x1B) {
                calls.values().removeIf(pair -> (pair[0] == from && pair[1] == to) || (pair[0] == to && pair[1] == from));
            }
        }

        private void conversations(Channel channel, long uid, PbOffline.C2SConversationReq req) {
            PbOffline.S2CConversationRsp.Builder rsp = PbOffline.S2CConversationRsp.newBuilder().setRspHead(head(OK, ""));
            if (req.getPageNum() == 1) {
                Map<Long, Long> minSeq = new java.util.LinkedHashMap<>();
                for (PbMessage.Msg msg : queue(uid)) {
                    minSeq.merge(msg.getFromUin(), msg.getSeq() - 1, Math::min);
                }
                for (Map.Entry<Long, Long> entry : minSeq.entrySet()) {
                    rsp.addConvList(PbOffline.Conversation.newBuilder().setChatUin(entry.getKey()).setTalkType(1).setMinSeq(entry.getValue()));
                }
            }
            push(channel, CONVERSATIONS + 1, 0, rsp.build());
        }

        private void offlineMessages(Channel channel, long uid, PbOffline.C2SOfflineMsgReq req) {
            PbOffline.S2COfflineMsgRsp.Builder rsp = PbOffline.S2COfflineMsgRsp.newBuilder().setChatUin(req.getChatUin());
            List<PbMessage.Msg> pending = queue(uid);
            List<PbMessage.Msg> sent = new ArrayList<>();
            Iterator<PbMessage.Msg> it = pending.iterator();
            while (it.hasNext() && sent.size() < Math.max(1, req.getCount())) {
                PbMessage.Msg msg = it.next();
                if (msg.getFromUin() == req.getChatUin() && msg.getSeq() > req.getCurSeq()) {
                    sent.add(msg);
                }
            }
            pending.removeAll(sent);
            rsp.addAllMsgList(sent);
            push(channel, OFFLINE_MSGS + 1, 0, rsp.build());
        }

        private void roomMessage(Channel channel, long from, PbLiveMessage.LiveMsg msg) {
            push(channel, ROOM_MSG + 1, 0, PbLiveMessage.S2CLiveMsgRsp.newBuilder().setRspHead(head(OK, "")).setMsgId(msg.getMsgId()).build());
            Set<Long> members = rooms.get(msg.getRoomId());
            if (members == null || !members.contains(from)) {
                return;
            }
            for (Long member : members) {
                Channel peer = online.get(member);
                if (peer != null) {
                    push(peer, ROOM_PUSH, from, msg);
                }
            }
            // A room shared with friends (invite to enter the room) also reaches the invited users outside it.
            if (msg.getContentType() == LIVE_INVITE_ENTER_ROOM) {
                try {
                    for (Long to : PbLiveMessage.LiveInviteEnterRoom.parseFrom(msg.getContent()).getToUinListList()) {
                        Channel peer = members.contains(to) ? null : online.get(to);
                        if (peer != null) {
                            push(peer, ROOM_PUSH, from, msg);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // not an invite the app makes: only the room gets it
                }
            }
        }

        private void callRequest(Channel channel, long from, PbMediaCall.C2SMediaCallReq req) {
            long to = req.getToUin();
            Channel callee = online.get(to);
            int code = callee == null ? CALLEE_OFFLINE : (inCall(to) || inCall(from)) ? BUSY : OK;
            push(channel, CALL_REQ + 1, 0, PbMediaCall.S2CMediaCallRsp.newBuilder()
                    .setRspHead(head(code, code == OK ? "" : code == BUSY ? "busy" : "offline"))
                    .setCommandId(req.getCommandId()).setFromUin(from).setToUin(to)
                    .setRoomId(req.getRoomId()).setMediaType(req.getMediaType()).build());
            if (code != OK) {
                return;
            }
            calls.put(req.getRoomId(), new long[]{from, to});
            push(callee, CALL_NOTIFY, from, PbMediaCall.S2CMediaCallNotify.newBuilder()
                    .setCommandId(req.getCommandId()).setFromUin(from).setToUin(to).setRoomId(req.getRoomId())
                    .setMediaType(req.getMediaType()).setIsCaller(false).setFromNickname(req.getFromNickname())
                    .setAvatar(req.getAvatar()).setBirthday(req.getBirthday()).setCountry(req.getCountry())
                    .setCountryIcon(req.getCountryIcon()).setUserType(req.getUserType()).build());
        }

        private void callAccept(Channel channel, long callee, PbMediaCall.C2SMediaCallNtyAck ack) {
            long[] pair = calls.get(ack.getRoomId());
            boolean known = pair != null && pair[1] == callee;
            push(channel, CALL_ACCEPT + 1, 0, PbMediaCall.S2CMediaCallNtyAckRsp.newBuilder()
                    .setRspHead(known ? head(OK, "") : head(4, "call ended"))
                    .setCommandId(ack.getCommandId()).setRoomId(ack.getRoomId()).setMediaType(ack.getMediaType())
                    .setFromUin(callee).setToUin(ack.getToUin()).build());
            Channel caller = known ? online.get(pair[0]) : null;
            if (caller != null) {
                push(caller, CALL_NOTIFY, callee, PbMediaCall.S2CMediaCallNotify.newBuilder()
                        .setCommandId(ack.getCommandId()).setFromUin(callee).setToUin(pair[0]).setRoomId(ack.getRoomId())
                        .setMediaType(ack.getMediaType()).setIsCaller(true).build());
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Long uid = ctx.channel().attr(UID).get();
            if (uid != null) {
                online.remove(uid, ctx.channel());
                for (Set<Long> members : rooms.values()) {
                    members.remove(uid);
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
