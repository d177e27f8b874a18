package com.cloud.im.http.file.listener;

/** Bytes moved so far of a body being sent or read. */
public interface ProgressListener {

    void onProgress(long currentBytes, long contentLength, boolean done);
}
