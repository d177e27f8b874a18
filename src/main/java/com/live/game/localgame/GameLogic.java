/*
 * Contract between LocalServer and each local game: handlers and tick return envelope bytes for
 * LocalServer to broadcast to the app, where null or an empty list means nothing to send.
 */
package com.live.game.localgame;

import com.google.protobuf.ByteString;
import com.live.game.network.NetworkListener;
import com.live.game.proto.message.CommonProto;

import java.util.List;

public interface GameLogic {
    int getGameId();
    List<ByteString> handleChannel(NetworkListener session, CommonProto.Envelope envelope);
    List<ByteString> handleRequest(NetworkListener session, int code, byte[] body);
    List<ByteString> tick();
    List<ByteString> fillGameInfo(CommonProto.GameInfo.Builder builder);
    void reset();
    long getTickInterval();
    long getBalance();
}
