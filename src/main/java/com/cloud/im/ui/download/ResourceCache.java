/*
 * Fetches remote resources into the net-resource directory and returns the saved file or, for zip
 * archives, the folder they unpack into. loadResource answers from disk when the file or unpacked
 * folder already exists. Otherwise it marks the URL pending, downloads it through FileDownloader,
 * checks a zip against an optional MD5 and hands it to UnzipTask on a five-thread pool. UnzipTask
 * posts the result to the main thread and deletes the archive after a successful unpack.
 */
package com.cloud.im.ui.download;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.IMConfig;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Logger;
import com.cloud.im.util.Md5Utils;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceCache {
    private static ResourceCache instance;
    /**
     * Static and reassigned by each construction; UnzipTask uses it to deliver results on the main
     * thread.
     */
    static Handler mainHandler;
    private ExecutorService executor;

    /**
     * A URL is added before a download starts in loadResource and removed in both of its download
     * callbacks.
     */
    private Set<String> pendingUrls = new HashSet<>();

    private ResourceCache() {
        initExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Local file name for a url; urls without a suffix get a ".error" name
    private String getFileName(String url) {
        String name = "";
        String suffix = "";
        if (ObjectChecks.isNotBlank(url)) {
            int index = url.lastIndexOf(".");
            // index > 0 ignores a dot at position 0, and the length test ignores a trailing dot;
            // both leave the suffix blank.
            if (index > 0) {
                if (url.length() > index + 1) {
                    suffix = url.substring(index + 1);
                }
            }

            int startIndex = url.lastIndexOf("/");
            if (startIndex > 0 && url.length() > startIndex + 1) {
                name = url.substring(startIndex + 1);
            } else {
                name = url;
            }
        }

        if (url.startsWith("http")) {
            if (ObjectChecks.isBlank(suffix)) {
                name = Md5Utils.md5(url) + ".error";
            }
        } else {
            if (ObjectChecks.isBlank(suffix)) {
                name = url + ".error";
            }
        }
        return name;
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    private void initExecutor() {
        // Shutting down any existing pool first leaves at most one; shutdownNow also interrupts
        // tasks still running in the old pool.
        shutdownExecutor();
        executor = Executors.newFixedThreadPool(5);
    }

    private boolean isZipFile(String fileName) {
        return ObjectChecks.isNotBlank(fileName) && fileName.endsWith(".zip");
    }



    private void unzipResource(String zipFile, IMHttpCallback<String> callback) {
        if (FileUtils.fileExists(zipFile)) {
            execute(new UnzipTask(zipFile, callback));
        } else {
            if (callback != null) {
                // Called directly on the caller's thread, unlike UnzipTask results, which are
                // posted to the main thread.
                callback.onFailed(-1005, "invalid zip", null);
            }
        }
    }

    public void addPending(String url) {
        pendingUrls.add(url);
    }



    public void shutdownExecutor() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                executor = null;
            }
        }
    }

    public void downloadResource(final String url, final IMHttpCallback<String> listener) {
        if (ObjectChecks.isNotBlank(url)) {
            // Relative paths get IMConfig.imageBaseUrl as a prefix, but the file name comes from
            // the original value; a blank URL does nothing and the listener is never called.
            String urlPath = url.startsWith("http") ? url : IMConfig.imageBaseUrl + url;
            String fileName = getFileName(url);
            FileDownloader.download(urlPath, FileUtils.getNetResDir(), fileName, listener);
        }
    }

    public void fetchResource(final String url, IMHttpCallback<String> listener) {
        // Passes an empty md5, so a fresh zip download skips the checksum test.
        loadResource(url, "", listener);
    }





    public void loadResource(final String url, final String md5, final IMHttpCallback<String> listener) {
        String filePath = FileUtils.getNetResDir() + getFileName(url);
        if (isZipFile(filePath)) {
            String localDir = FileUtils.getNetResDir() + ZipUtils.getZipName(url);
            // When the unpacked folder of a zip is already ready, the call answers synchronously
            // with the folder path and never touches the archive.
            if (FileUtils.isGiftReady(localDir)) {
                if (listener != null) {
                    IMHttpEntity<String> entity = new IMHttpEntity();
                    entity.bean = localDir;
                    listener.onSuccess(entity);
                }
                return;
            }
        }

        // 检查文件是否已经存在
        if (FileUtils.fileExists(filePath)) {
            if (!isZipFile(filePath)) {
                if (listener != null) {
                    IMHttpEntity<String> entity = new IMHttpEntity();
                    entity.bean = filePath;
                    listener.onSuccess(entity);
                }
                return;
            }
            // An existing archive is unpacked only when md5 is non-null and matches its digest;
            // any other archive is deleted and downloaded again.
            if (md5 != null && md5.equals(Md5Utils.fileMd5(filePath))) {
                // already exist
                unzipResource(filePath, listener);
                return;
            } else {
                FileUtils.deleteRecursively(new File(filePath));
            }
        }
        addPending(url);
        downloadResource(url, new IMHttpCallback<String>() {
            @Override
            public void onSuccess(final IMHttpEntity<String> entity) {
                removePending(url);
                if (isZipFile(entity.bean)) {
                    // A blank md5 skips the check; a mismatch deletes the download and fails with
                    // -1005.
                    if (ObjectChecks.isNotBlank(md5) && !md5.equals(Md5Utils.fileMd5(entity.bean))) {
                        FileUtils.deleteRecursively(new File(entity.bean));
                        if (listener != null) {
                            listener.onFailed(-1005, "invalid zip", null);
                        }
                        return;
                    }
                    unzipResource(entity.bean, listener);
                } else {
                    if (listener != null) {
                        listener.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, String errorBean) {
                removePending(url);
                if (listener != null) {
                    listener.onFailed(errorCode, msg, errorBean);
                }
            }
        });
    }

    public void execute(Runnable task) {
        if (executor == null) {
            initExecutor();
        }
        executor.execute(task);
    }

    public void removePending(String url) {
        pendingUrls.remove(url);
    }

    /**
     * Runs on the pool and unpacks into a folder under the net-resource directory named by
     * ZipUtils.getZipName, then reports through the main handler. On an IOException the archive
     * stays on disk and the failure carries code -1005.
     */
    class UnzipTask implements Runnable {
        final String zipPath;
        final IMHttpCallback callback;

        UnzipTask(String zipPath, IMHttpCallback callback) {
            this.zipPath = zipPath;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {

                Logger.info("sync res", "zip: " + ZipUtils.getZipName(zipPath)+" md5: "+ Md5Utils.fileMd5(zipPath));

                String unzipTargetDir = FileUtils.getNetResDir() + ZipUtils.getZipName(zipPath);
                ZipUtils.unzip(zipPath, unzipTargetDir);

                if (callback != null) {
                    mainHandler.post(new UnzipSuccessTask(unzipTargetDir));
                }
                // Deletion happens on the worker after the success is posted, so the callback can
                // run before or after the archive is gone.
                FileUtils.deleteRecursively(new File(zipPath));

            } catch (IOException e) {
                e.printStackTrace();

                if (callback != null) {
                    final String msg = ZipUtils.getZipName(zipPath) + " unzip err: " + e.getMessage();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(-1005, msg, null);
                        }
                    });
                }
            }
        }

        class UnzipSuccessTask implements Runnable {
            final String path;

            UnzipSuccessTask(String path) {
                this.path = path;
            }

            @Override
            public void run() {
                IMHttpEntity<String> entity = new IMHttpEntity<>();
                entity.bean = this.path;
                callback.onSuccess(entity);
            }
        }
    }
}
