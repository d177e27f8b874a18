/*
 * Logs each file transfer in one line after the response headers arrive: upload or download (taken
 * from the constructor flag), URL, status code and elapsed milliseconds. The bodies are never
 * touched, so streaming and progress wrappers stay untouched.
 */
package com.cloud.im.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each file transfer: direction, URL, status and time; the bodies are not read. */
public class LoggingInterceptor4File implements Interceptor {

    private static final String TAG = "IMHttpFile";
    private final boolean isUpload;

    public LoggingInterceptor4File(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // The time covers only the call up to the response headers, because the body is not read
        // here; the body transfer is not included.
        Log.d(TAG, (isUpload ? "upload " : "download ") + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
