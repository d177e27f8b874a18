/*
 * Downloads files to disk and uploads them as multipart forms over two separate OkHttp clients
 * with three-minute timeouts, reporting byte progress and results on the Android main thread. A
 * download writes the response stream to savePath/savedFileName and hands the path back in an
 * IMFileBean. An upload posts form fields and files to IMConfig.uploadBaseUrl and passes the JSON
 * reply through IMHttpHelper.handleResponseSuccess. Failures in either direction go through
 * IMHttpHelper.handleResponseFailed with a local negative code or the HTTP status, and the
 * separate clients let one cancel method stop one direction without touching the other.
 */
package com.cloud.im.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cloud.im.IMConfig;
import com.cloud.im.http.file.listener.ProgressListener;
import com.cloud.im.http.file.progress.ProgressRequestBody;
import com.cloud.im.http.file.progress.ProgressResponseBody;
import com.cloud.im.http.interceptor.LoggingInterceptor4File;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File HTTP 文件请求，下载和上传文件
 */
public class IMHttpFile {

    /**
     * Kept apart so each dispatcher holds only one kind of call; the flag given to the logging
     * interceptor differs between the two clients.
     */
    private static OkHttpClient downloadClient, uploadClient;
    private static Handler mainHandler;

    static {
        downloadClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor4File(false))
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build();

        uploadClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor4File(true))
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build();

        // Every result and progress callback is posted through this handler, so listeners run on
        // the main thread and may touch UI.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void cancelAllDownloading() {
        synchronized (IMHttpFile.class) {
            // Queued calls are cancelled before running ones, so a queued call cannot be started
            // in a slot freed by a cancelled running call. Each cancelled call ends in its
            // callback's onFailure and is reported as -1000.
            for (Call c : downloadClient.dispatcher().queuedCalls())
                c.cancel();
            for (Call c : downloadClient.dispatcher().runningCalls())
                c.cancel();
        }
    }

    public static void cancelAllUploading() {
        synchronized (IMHttpFile.class) {
            for (Call c : uploadClient.dispatcher().queuedCalls())
                c.cancel();
            for (Call c : uploadClient.dispatcher().runningCalls())
                c.cancel();
        }
    }

    public static void download(String fileUrl,
                                final String savePath,
                                final String savedFileName,
                                final IMHttpCallback callback,
                                final IMProgressCallback progressCallback) {
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        // OkHttp runs this callback on a worker thread, so the file is written there and only the
        // results are posted to the main thread.
        downloadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1000 is the code this class reports for transport errors, cancelled calls
                // included.
                IMHttpHelper.handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null && response.isSuccessful()) {
                    // wrap the body so that reading it reports progress
                    Response newResponse = response.newBuilder()
                            .body(new ProgressResponseBody(response.body(),
                                    new MyProgressListener(progressCallback)))
                            .build();

                    File f = new File(savePath);
                    // The result of mkdirs is not checked; if the directory still does not exist,
                    // opening the output stream throws and the catch below reports -1004.
                    if (!f.exists()) f.mkdirs();

                    // Reading from the wrapped body is what drives the progress listener, so
                    // progress advances as the loop copies 4 KB chunks to disk.
                    InputStream is = newResponse.body().byteStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(new File(savePath, savedFileName));
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        bis.close();
                    } catch (Exception e) {
                        // Any read or write error closes both streams and reports -1004 with the
                        // exception message; the return keeps the success path from running.
                        FileUtils.closeQuietly(fos);
                        FileUtils.closeQuietly(bis);
                        IMHttpHelper.handleResponseFailed(callback, -1004, e.getMessage(), null);
                        e.printStackTrace();
                        return;
                    }

                    // Success is posted only after the file has been fully written and closed, so
                    // the path in the IMFileBean names a complete file.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                IMHttpEntity he = new IMHttpEntity<>();
                                he.bean = new IMFileBean(new File(savePath, savedFileName).getPath());
                                callback.onSuccess(he);
                            }
                        });
                    }
                } else if (response.body() == null) {
                    // -1001 is reported when the server response carries no body at all.
                    IMHttpHelper.handleResponseFailed(callback, -1001, "body is null", null);
                } else {
                    // Closing the response releases its connection before the HTTP status code and
                    // message are reported as the failure.
                    response.close();
                    IMHttpHelper.handleResponseFailed(callback, response.code(), response.message(), null);
                }
            }
        });
    }

    /**
     * Looks up the MIME type from the file name's extension in the platform's built-in table, e.g.
     * photo.png gives image/png; an unknown extension falls back to a generic binary type.
     */
    private static String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = filenameMap.getContentTypeFor(filename);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    public static <T> void upload(@NonNull String methodPath,
                                  @NonNull Map<String, String> params,
                                  String fileParamsKey,
                                  String filePath,
                                  final IMHttpCallback<T> callback,
                                  final IMProgressCallback progressCallback,
                                  final Class<T> cls) {
        // Single-file form: wraps the path in a one-element list and delegates to the list
        // version.
        List<String> paths = new ArrayList<>();
        paths.add(filePath);
        upload(methodPath, params, fileParamsKey, paths, callback, progressCallback, cls);
    }

    /**
     * @param fileParamsKey 注意：文件参数 Key 都是一样
     */
    public static <T> void upload(@NonNull String methodPath,
                                  @NonNull Map<String, String> params,
                                  String fileParamsKey,
                                  List<String> filePaths,
                                  final IMHttpCallback<T> callback,
                                  final IMProgressCallback progressCallback,
                                  final Class<T> cls) {
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
        // params
        for (Map.Entry<String, String> en : params.entrySet()) {
            multiBuilder.addFormDataPart(en.getKey(), en.getValue());
        }
        // paths
        for (int i = 0; i < filePaths.size(); i++) {
            String fp = filePaths.get(i);
            File f = new File(fp);
            // 设置MediaType和文件解析
            String mimeType = getMimeType(f.getName());
            // The body reads from the file only when the request is written, so a missing or
            // unreadable file fails inside the call and is reported through onFailure.
            RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), f);
            multiBuilder.addFormDataPart(fileParamsKey, f.getName(), fileBody);
        }
        // request
        MultipartBody requestBody = multiBuilder.build();
        // Wrapping the whole multipart body in ProgressRequestBody means progress counts the bytes
        // of every part, form fields and multipart headers included, not only the file bytes.
        Request request = new Request.Builder()
                .url(IMConfig.uploadBaseUrl + methodPath)
                .post(new ProgressRequestBody(requestBody, new MyProgressListener(progressCallback)))
                .build();
        // enqueue
        uploadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                IMHttpHelper.handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it before the JSON goes to the
                    // shared parser used by IMHttpHelper.
                    String json = response.body().string();
                    IMHttpHelper.handleResponseSuccess(json, callback, cls);
                } else if (response.body() == null) {
                    IMHttpHelper.handleResponseFailed(callback, -1001, "body is null", null);
                } else {
                    response.close();
                    IMHttpHelper.handleResponseFailed(callback, response.code(), response.message(), null);
                }
            }
        });
    }

    /**
     * Adapts ProgressListener to IMProgressCallback by turning byte counts into a percentage
     * delivered on the main thread; with a null callback every report is dropped.
     */
    private static class MyProgressListener implements ProgressListener {

        private IMProgressCallback callback;

        MyProgressListener(IMProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(final long currentBytes, final long contentLength, final boolean done) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An unknown length (-1) or a zero length reports 100. Otherwise 512 of
                        // 2048 bytes gives 512 * 100 / 2048 = 25, and the product is computed in
                        // long, so large files don't overflow.
                        int progress = 100;
                        if (contentLength > 0) {
                            progress = (int) (currentBytes * 100 / contentLength);
                        }
                        callback.onProgress(progress, done);
                    }
                });
            }
        }
    }

}
