/*
 * Wraps a game message in a CommonProto.Envelope that carries the current time, the subclass's
 * game id and a message code, and returns it as bytes; a null body leaves the body field unset.
 */
package com.live.game.localgame;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.live.game.proto.message.CommonProto;

public abstract class BaseGameLogic implements GameLogic {
    protected ByteString buildResponse(int code, GeneratedMessageV3 body) {
        CommonProto.Envelope.Builder meta = CommonProto.Envelope.newBuilder();
        meta.setTimestamp(System.currentTimeMillis());
        meta.setGameId(getGameId());
        meta.setCode(code);
        if (body != null) {
            meta.setBody(body.toByteString());
        }
        return meta.build().toByteString();
    }
}
