/*
 * Downloads a URL into a named file asynchronously with one shared OkHttp client whose connect,
 * read and write timeouts are each 180 seconds. Failures reach the callback through IMHttpHelper
 * with either the HTTP status or a local code: -1000 for a network error, -1001 for a missing body
 * and -1004 for a read or write error. Success is posted to the main thread with the saved path.
 */
package com.cloud.im.ui.download;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMHttpHelper;
import com.cloud.im.http.file.progress.ProgressResponseBody;
import com.cloud.im.http.interceptor.LoggingInterceptor4File;
import com.cloud.im.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static OkHttpClient httpClient;
    /**
     * Bound to the main looper so the success callback runs on the UI thread, while OkHttp
     * delivers onResponse on its own worker threads.
     */
    private static Handler mainHandler;

    static {
        httpClient = new OkHttpClient.Builder()
                                     .addInterceptor(new LoggingInterceptor4File(false))
                                     .connectTimeout(180, TimeUnit.SECONDS)
                                     .readTimeout(180, TimeUnit.SECONDS)
                                     .writeTimeout(180, TimeUnit.SECONDS)
                                     .build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void download(final String urlPath, final String savePath, final String fileName, final IMHttpCallback<String> callback) {

        Request request = new Request.Builder().url(urlPath).build();
        // enqueue returns at once; the whole file copy below runs on an OkHttp thread, so download
        // never blocks its caller.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                IMHttpHelper.handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null == response.body() || !response.isSuccessful()) {
                    if (null == response.body()) {
                        IMHttpHelper.handleResponseFailed(callback, -1001, "body is null", null);
                    } else {
                        // An unsuccessful response still holds a body, which is closed here to
                        // release the connection before its status code and message are reported.
                        response.body().close();
                        IMHttpHelper.handleResponseFailed(callback, response.code(), response.message(), null);
                    }
                    return;
                }

                // The body is wrapped in a ProgressResponseBody with a null listener, and all
                // bytes are read through this wrapped response.
                Response ownResponse = response.newBuilder().body(new ProgressResponseBody(response.body(), null)).build();

                File dir = new File(savePath);
                if (!dir.exists()) {
                    // The mkdirs result is not checked; if the directory still cannot be made,
                    // opening the output file throws and the -1004 path reports it.
                    dir.mkdirs();
                }

                InputStream in = ownResponse.body().byteStream();
                BufferedInputStream bis = new BufferedInputStream(in);
                int len = 0;
                byte[] buf = new byte[4096];
                FileOutputStream fos = null;
                try {
                    // An existing file with the same name is truncated and overwritten.
                    fos = new FileOutputStream(new File(savePath, fileName));

                    while ((len = bis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();
                    fos.close();
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtils.closeQuietly(fos);
                    FileUtils.closeQuietly(bis);
                    // fos is only non-null once the file was opened, so a failure before that
                    // leaves nothing to delete.
                    if (fos != null) {
                        // the partial file goes before the failure is reported, so a retry from
                        // the callback does not find it
                        new File(savePath, fileName).delete();
                    }
                    IMHttpHelper.handleResponseFailed(callback, -1004, e.getMessage(), null);
                    // a failed write is no download: no success after the failure
                    return;
                }

                // Without a callback the file is still saved, just not reported.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            IMHttpEntity<String> entity = new IMHttpEntity();
                            entity.bean = savePath + fileName;
                            callback.onSuccess(entity);
                        }
                    });
                }

            }
        });
    }
}
