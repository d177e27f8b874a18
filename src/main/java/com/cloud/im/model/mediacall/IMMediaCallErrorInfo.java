/*
 * Pairs a CallError with a text. fromRspHead maps the head's code through CallError.fromCode: 7
 * gives OTHER_BUSY, and a code with no constant, such as 99, gives UNKNOWN. desc keeps the
 * server's text either way.
 */
package com.cloud.im.model.mediacall;

import com.cloud.im.proto.PbCommon;

public class IMMediaCallErrorInfo {
    public CallError error;
    public String desc;

    public static IMMediaCallErrorInfo create(CallError error, String desc) {
        IMMediaCallErrorInfo info = new IMMediaCallErrorInfo();
        info.error = error;
        info.desc = desc;
        return info;
    }

    public static IMMediaCallErrorInfo fromRspHead(PbCommon.RspHead head) {
        return create(CallError.fromCode(head.getCode()), head.getDesc());
    }

    @Override
    public String toString() {
        return "IMMediaCallErrorInfo{error=" + error + ", desc='" + desc + "'}";
    }
}
