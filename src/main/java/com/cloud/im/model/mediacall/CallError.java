package com.cloud.im.model.mediacall;

/**
 * Call errors and permission answers; the codes of the server's answers (RspHead.code) map onto
 * the same values: 0 lets the call start or go on.
 */
public enum CallError {
    UNKNOWN(-1),
    MEDIA_CALL_START(0),
    CONNECT_TIMEOUT(1),
    MEDIA_CALL_CANCEL(3),
    MEDIA_CALL_END(4),
    INSUFFICIENT_BALANCE(6),
    OTHER_BUSY(7),
    NO_PERMISSION_RESPONSE(8);

    private final int code;

    CallError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CallError fromCode(int code) {
        for (CallError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
