/*
 * Sends GET and form POST requests to IMConfig.apiBaseUrl on one shared OkHttp client with
 * one-minute timeouts, and turns every outcome into exactly one callback on the Android main
 * thread. Successful HTTP replies go to handleResponseSuccess, which parses the JSON envelope into
 * IMHttpEntity and checks its result code. Every other path ends in handleResponseFailed with a
 * local negative code, the server's errcode or the HTTP status. IMHttpFile reuses these two
 * handlers, so file transfers report results the same way.
 */
package com.cloud.im.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cloud.im.IMConfig;
import com.cloud.im.http.interceptor.LoggingInterceptor;
import com.cloud.im.util.JsonUtils;
import com.cloud.im.util.ObjectChecks;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMHttpHelper {

    private static OkHttpClient client;
    private static Handler mainHandler;

    static {
        client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static <T> void getAsync(@NonNull String methodPath,
                                    @NonNull Map<String, String> params,
                                    final IMHttpCallback<T> callback,
                                    final Class<T> cls) {
        // Builds the query by hand with no percent-encoding, skipping keys whose value is null.
        // For example, {uid=5, page=null} gives base+path?uid=5&, and the trailing '&' is trimmed
        // below. If every value is null, the URL keeps a bare trailing '?'.
        StringBuilder sb = new StringBuilder(IMConfig.apiBaseUrl + methodPath);
        if (params.size() > 0) sb.append("?");
        for (String k : params.keySet()) {
            String v = params.get(k);
            if (v == null) continue;
            sb.append(k);
            sb.append('=');
            sb.append(v);
            sb.append('&');
        }
        String url = sb.toString();
        if (url.endsWith("&")) {
            // 去掉末尾的'&'
            url = url.substring(0, url.length() - 1);
        }

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // OkHttp runs these callbacks on a worker thread; the result handlers below do the posting
        // back to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1000 marks a transport error or a cancelled call, and the exception message
                // becomes the failure message.
                handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null && response.isSuccessful()) {
                    String json = response.body().string();
                    handleResponseSuccess(json, callback, cls);
                } else if (response.body() == null) {
                    handleResponseFailed(callback, -1001, "body is null", null);
                } else {
                    // Closing the body also releases the connection before the HTTP status code
                    // and message are reported.
                    response.body().close();
                    handleResponseFailed(callback, response.code(), response.message(), null);
                }
            }
        });
    }

    /**
     * A null callback makes this a no-op; otherwise the failure is posted so onFailed runs on the
     * main thread. data is non-null only when it comes from a server envelope that reported an
     * error.
     */
    public static void handleResponseFailed(final IMHttpCallback callback,
                                            final int code,
                                            final String message,
                                            final String data) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(code, message, data);
                }
            });
        }
    }

    /**
     * The checks run in order. Blank json gives -1002 "null json", text not wrapped in braces
     * gives -1003, and an envelope JsonUtils cannot build gives -1002 "null entity". An errcode
     * other than 1000 passes the server's code, message and data to onFailed.
     */
    public static <T> void handleResponseSuccess(final String json,
                                                 final IMHttpCallback<T> callback,
                                                 final Class<T> cls) {
        if (ObjectChecks.isNotBlank(json)) {
            if (json.startsWith("{") && json.endsWith("}")) {
                // 根据 response 构建 IMHttpEntity
                final IMHttpEntity httpEntity = JsonUtils.parse(json, IMHttpEntity.class);
                if (httpEntity != null) {
                    if (httpEntity.isSuccessful()) {
                        // 解析 bean 和 list，避免调用时重复解析
                        if (cls != null) {
                            // Each parser checks the data's outer brackets, so object data fills
                            // bean and array data fills list, while String.class puts the raw data
                            // in bean. With cls null neither is filled, and the callback can read
                            // getData itself.
                            httpEntity.bean = httpEntity.parseBean(cls);
                            httpEntity.list = httpEntity.parseList(cls);
                        }
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(httpEntity);
                                }
                            });
                        }
                    } else {
                        handleResponseFailed(callback, httpEntity.getErrcode(),
                                httpEntity.getErrmsg(), httpEntity.getData());
                    }
                } else {
                    handleResponseFailed(callback, -1002, "null entity", null);
                }
            } else {
                handleResponseFailed(callback, -1003, "invalid json", null);
            }
        } else {
            handleResponseFailed(callback, -1002, "null json", null);
        }
    }

    public static <T> void postAsync(@NonNull String methodPath,
                                     @NonNull Map<String, String> params,
                                     final IMHttpCallback<T> callback,
                                     final Class<T> cls) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Null values are left out of the form, and FormBody encodes the keys and values that
        // remain.
        for (String k : params.keySet()) {
            String v = params.get(k);
            if (v == null) continue;
            formBuilder.add(k, v);
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(IMConfig.apiBaseUrl + methodPath)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null && response.isSuccessful()) {
                    String json = response.body().string();
                    handleResponseSuccess(json, callback, cls);
                } else if (response.body() == null) {
                    handleResponseFailed(callback, -1001, "body is null", null);
                } else {
                    response.body().close();
                    handleResponseFailed(callback, response.code(), response.message(), null);
                }
            }
        });
    }

}
