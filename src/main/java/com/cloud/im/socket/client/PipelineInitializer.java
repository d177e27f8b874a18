/*
 * Builds the Netty pipeline for each new channel, which Netty calls once when the channel is
 * registered. Inbound bytes are split by varint32 length prefixes and decoded into PbFrame.Frame,
 * then pass to the application handlers in the order added. Each handler is given the client
 * passed to the constructor. Outbound frames run tail to head, through ProtobufEncoder and then
 * the length prepender.
 */
package com.cloud.im.socket.client;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.pipeline.SysNotifyHandler;
import com.cloud.im.socket.pipeline.GameMessageHandler;
import com.cloud.im.socket.pipeline.HandshakeHandler;
import com.cloud.im.socket.pipeline.HeartbeatHandler;
import com.cloud.im.socket.pipeline.LiveRoomHandler;
import com.cloud.im.socket.pipeline.MediaCallHandler;
import com.cloud.im.socket.pipeline.MessageHandler;
import com.cloud.im.socket.pipeline.OfflineMessageHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

public class PipelineInitializer extends ChannelInitializer<Channel> {
    private SocketClient client;

    public PipelineInitializer(SocketClient socketClient) {
        this.client = socketClient;
    }

    @Override
    protected void initChannel(Channel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        // Must come before ProtobufDecoder, which needs exactly one complete message per buffer;
        // each frame is a varint32 length followed by that many bytes.
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        pipeline.addLast(new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()));
        pipeline.addLast(new ProtobufEncoder());
        // Each handler is named by its simple class name so it can be looked up by name; Netty
        // rejects a duplicate name with an exception.
        pipeline.addLast(HandshakeHandler.class.getSimpleName(), new HandshakeHandler(this.client));
        pipeline.addLast(HeartbeatHandler.class.getSimpleName(), new HeartbeatHandler(this.client));
        pipeline.addLast(OfflineMessageHandler.class.getSimpleName(), new OfflineMessageHandler(this.client));
        pipeline.addLast(MediaCallHandler.class.getSimpleName(), new MediaCallHandler(this.client));
        pipeline.addLast(SysNotifyHandler.class.getSimpleName(), new SysNotifyHandler(this.client));
        pipeline.addLast(LiveRoomHandler.class.getSimpleName(), new LiveRoomHandler(this.client));
        pipeline.addLast(GameMessageHandler.class.getSimpleName(), new GameMessageHandler(this.client));
        pipeline.addLast(MessageHandler.class.getSimpleName(), new MessageHandler(this.client));
    }
}
