package com.cloud.im.http;

/** The result of one IM HTTP call, delivered on the main thread. */
public interface IMHttpCallback<T> {

    void onSuccess(IMHttpEntity<T> entity);

    /**
     * @param code the server's errcode, an HTTP status or one of the client's negative codes
     * @param data the server's data text, if any
     */
    void onFailed(int code, String msg, String data);
}
