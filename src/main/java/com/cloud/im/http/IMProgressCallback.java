package com.cloud.im.http;

/** Progress of an upload or download, in percent, on the main thread. */
public interface IMProgressCallback {

    void onProgress(int progress, boolean finished);
}
