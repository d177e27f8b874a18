/*
 * Wraps one game channel message: numeric routing and sequence fields plus a protobuf ByteString
 * payload.
 */
package com.live.game.protocol.model;

import com.google.protobuf.ByteString;

import java.io.Serializable;

public final class GameChannel implements Serializable {
    public long gameId;      // gameId
    public long hostUid;     // 游戏的所有者
    public long seq;         // 本条消息的序号
    public long selector;    // cmd
    public long localSeq;    // 用户本地发送的 seq
    public ByteString data;

    @Override
    public String toString() {
        // localSeq is left out of this string, so two messages that differ only in localSeq log
        // identically.
        return "GameChannel{" +
                "gameId=" + gameId +
                ", hostUid=" + hostUid +
                ", seq=" + seq +
                ", selector=" + selector +
                ", data=" + data +
                '}';
    }
}
