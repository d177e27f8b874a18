/*
 * Plays a second IM user over a plain Netty socket. connect opens one channel that reads and
 * writes Frame protos with a varint length prefix, sends the handshake, and blocks until the reply
 * frame arrives. The event-loop thread adds each inbound frame to received, and test threads read
 * that list through frames and await. Both look frames up without removing them, so the same frame
 * can be found again. send wraps any proto as the body of a Frame stamped with this peer's uid,
 * and close ends the channel and its one-thread loop.
 */
package com.cloud.im;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

/** The other user of a test conversation: a bare frame client of the IM stand-in server. */
public final class ImPeer {
    public final long uid;
    /**
     * Written by the Netty thread and read by test threads, hence the copy-on-write list. Frames
     * are never removed.
     */
    final List<PbFrame.Frame> received = new CopyOnWriteArrayList<>();
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Set by connect, and both send and close use it.
     */
    private Channel channel;

    public ImPeer(long uid) {
        this.uid = uid;
    }

    public ImPeer connect(String address, String token) throws Exception {
        // The address must have the form host:port, and the port part must parse as an int.
        String[] hostPort = address.split(":");
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound frames pass through the varint frame decoder, then the Frame
                        // decoder. Outbound frames are encoded, then given the varint length
                        // prefix.
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                                new SimpleChannelInboundHandler<PbFrame.Frame>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, PbFrame.Frame frame) {
                                        received.add(frame);
                                    }
                                });
                    }
                }).connect(hostPort[0], Integer.parseInt(hostPort[1])).sync().channel();
        // connect returns only after the 0x102 reply arrives, which must happen within await's 5 s
        // limit.
        send(0x101, PbHandShake.C2SHandshakeReq.newBuilder().setToken(token).build());
        await(0x102);
        return this;
    }

    public void send(int cmd, MessageLite body) {
        channel.writeAndFlush(PbFrame.Frame.newBuilder().setCmd(cmd).setFromId(uid)
                .setTimestamp(System.currentTimeMillis()).setBody(body.toByteString()).build());
    }

    /** Every frame received so far with this command, oldest first. */
    public List<PbFrame.Frame> frames(int cmd) {
        List<PbFrame.Frame> found = new ArrayList<>();
        for (PbFrame.Frame frame : received) {
            if (frame.getCmd() == cmd) {
                found.add(frame);
            }
        }
        return found;
    }

    /** The first received frame with this command, waiting up to 5 s. */
    public PbFrame.Frame await(int cmd) throws InterruptedException {
        // Polls every 20 ms until 5 s have passed. Because frames stay in the list, it returns the
        // oldest match each time, so a second await for the same command returns the same frame.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        while (System.currentTimeMillis() < end) {
            for (PbFrame.Frame frame : received) {
                if (frame.getCmd() == cmd) {
                    return frame;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("peer " + uid + " got no frame 0x" + Integer.toHexString(cmd));
    }

    public void close() {
        if (channel != null) {
            // Waits for the channel to close, then shuts the group down with no quiet period and
            // at most 1 s to finish.
            channel.close().syncUninterruptibly();
        }
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }
}
