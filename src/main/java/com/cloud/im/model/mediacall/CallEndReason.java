package com.cloud.im.model.mediacall;

/**
 * Why a call ended; the *_BY values are the same outcome seen from the other side.
 */
public enum CallEndReason {
    CANCEL,
    CANCEL_BY,
    NOT_ANSWER,
    NOT_ANSWER_BY,
    ONLINE,
    FAILED,
    END,
    DECLINE,
    DECLINE_BY
}
