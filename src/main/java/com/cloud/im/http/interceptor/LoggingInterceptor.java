/*
 * Logs every call it sees: first the method and URL, then the status code, the elapsed
 * milliseconds and the full body text. Because reading the body consumes it, the response is
 * rebuilt with a fresh body holding the same text.
 */
package com.cloud.im.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Logs each IM API call: the request line and the answer's status and text. */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "IMHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType type = body.contentType();
        // string() reads the whole body into memory and consumes it, so it cannot be read a second
        // time.
        String text = body.string();
        Log.d(TAG, response.code() + " in " + (System.currentTimeMillis() - start) + " ms: " + text);
        // The caller gets a new body built from the saved text and the original media type, so it
        // can still read the content.
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
