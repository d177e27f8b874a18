/*
 * Joins the server's answer to an outgoing call request with a UserInfo the caller passes in. The
 * profile is stored by reference, not read from the response, and an unknown media type code reads
 * as VIDEO.
 */
package com.cloud.im.model.mediacall;

import com.cloud.im.message.UserInfo;
import com.cloud.im.proto.PbMediaCall;

/**
 * The server accepted an outgoing call request; the callee is being rung.
 */
public class IMMediaCallPreparedInfo {
    public String roomId;
    public long toUin;
    public MediaCallType mediaType;
    public UserInfo userInfo;

    public static IMMediaCallPreparedInfo from(PbMediaCall.S2CMediaCallRsp rsp, UserInfo userInfo) {
        IMMediaCallPreparedInfo info = new IMMediaCallPreparedInfo();
        info.roomId = rsp.getRoomId();
        info.toUin = rsp.getToUin();
        info.mediaType = MediaCallType.fromCode(rsp.getMediaType());
        info.userInfo = userInfo;
        return info;
    }
}
