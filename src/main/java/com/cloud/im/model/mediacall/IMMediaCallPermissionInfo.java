package com.cloud.im.model.mediacall;

import com.cloud.im.proto.PbMediaCall;

/**
 * The server's answer to a periodic call permission request: MEDIA_CALL_START lets the call go on.
 */
public class IMMediaCallPermissionInfo {
    public String roomId;
    public CallError error;
    public String desc;
    /** How long the caller's balance still pays for, in ms; 0 when the server does not say. */
    public long leftTime;

    public static IMMediaCallPermissionInfo from(PbMediaCall.S2CMediaCallPermissionRsp rsp) {
        IMMediaCallPermissionInfo info = new IMMediaCallPermissionInfo();
        info.roomId = rsp.getRoomId();
        info.error = CallError.fromCode(rsp.getRspHead().getCode());
        info.desc = rsp.getRspHead().getDesc();
        info.leftTime = rsp.getLeftTime();
        return info;
    }
}
