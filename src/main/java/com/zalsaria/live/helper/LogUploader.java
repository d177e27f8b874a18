/*
 * Zips the xlog directory and uploads the archive through ApiClient's upload service, logging the
 * outcome. uploadLogs hands the work to BackgroundExecutor; zipAndUploadLogs creates the zip
 * directory if needed, removes any earlier tmp.zip, zips and calls uploadFile. uploadFile wraps
 * the file in a multipart part whose body carries a logging progress observer and sends it with
 * the bucket, path and token from UploadParams built from the stored token.
 */
package com.zalsaria.live.helper;

import com.cloud.im.ui.executor.BackgroundExecutor;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ZipUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.ui.register.upload.ProgressObserver;
import com.zalsaria.live.ui.register.upload.ProgressRequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogUploader {
    /**
     * volatile lets the double-checked lock in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile LogUploader instance;

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    private LogUploader() {

    }

    /**
     * The observer only logs: the token on success, the message on failure and each progress
     * value.
     */
    private ProgressObserver<TokenBean> createProgressObserver() {
        ProgressObserver<TokenBean> observer = new ProgressObserver<TokenBean>() {
            @Override
            public void onSuccess(TokenBean response) {
                LogUtils.info("RxProgressObserver", (response.getToken()));
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.info("onFailure", e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.infoInt("onProgress", progress);
            }
        };
        return observer;
    }

    private void zipAndUploadLogs() {
        try {
            File file = new File(FileUtils.getZipDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            // The archive name tmp.zip is reused every time, so the previous one is removed before
            // zipping into the same path.
            FileUtils.deleteRecursively(new File(FileUtils.getZipDir() + "tmp.zip"));
            ZipUtils.zip(FileUtils.getXlogDir(), FileUtils.getZipDir() + "tmp.zip");
            uploadFile(FileUtils.getZipDir() + "tmp.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(String filePath) {
        File file = new File(filePath);
        // The file body is sent as multipart/form-data and then wrapped with the observer in
        // ProgressRequestBody.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressObserver<TokenBean> observer = createProgressObserver();
        ProgressRequestBody body = new ProgressRequestBody<>(requestFile, observer);

        String fileName = file.getName();
        try {
            // The part name is URL-encoded as UTF-8; if encoding throws, the unencoded name is
            // kept.
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, body);

        UploadParams params = UploadParams.from(AppPrefs.getInstance().getToken());
        // Runs on the io scheduler and handles the result on the main thread; success and failure
        // each log a line stamped in yyyy-MM-dd HH:mm:ss form.
        ApiClient.getUploadService(params).uploadLog(params.bucket, params.path, params.token, part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Logger.log("log", "上传日志成功 time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            Logger.log("log", "上传日志失败 time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                        });
    }

    public void uploadLogs() {
        // Directory, zip and request setup run off the calling thread on BackgroundExecutor.
        BackgroundExecutor.getInstance().execute(() -> zipAndUploadLogs());
    }
}
