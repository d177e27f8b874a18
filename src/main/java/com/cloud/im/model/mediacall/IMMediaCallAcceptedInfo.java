/*
 * Copies the accept-ack answer's room, media type and both uins into a plain holder. A media type
 * code with no matching MediaCallType reads as VIDEO.
 */
package com.cloud.im.model.mediacall;

import com.cloud.im.proto.PbMediaCall;

/**
 * The callee accepted: the server's answer to the accept ack.
 */
public class IMMediaCallAcceptedInfo {
    public String roomId;
    public MediaCallType mediaType;
    public long fromUin;
    public long toUin;

    public static IMMediaCallAcceptedInfo from(PbMediaCall.S2CMediaCallNtyAckRsp rsp) {
        IMMediaCallAcceptedInfo info = new IMMediaCallAcceptedInfo();
        info.roomId = rsp.getRoomId();
        info.mediaType = MediaCallType.fromCode(rsp.getMediaType());
        info.fromUin = rsp.getFromUin();
        info.toUin = rsp.getToUin();
        return info;
    }
}
