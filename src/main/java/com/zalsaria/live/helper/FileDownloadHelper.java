/*
 * Downloads a file from a URL to a local path with the FileDownloader library and logs its
 * progress and outcome. The helper is itself the listener of every task it starts, so all tasks
 * report into the same logging overrides. Each new download pauses every running one before it
 * starts.
 */
package com.zalsaria.live.helper;

import com.zalsaria.live.utils.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Lazily created shared instance. Every download started through downloadFile uses the single FileDownloader
 * object obtained in the constructor.
 */
public class FileDownloadHelper extends FileDownloadListener {
    private FileDownloader downloader;
    private static volatile FileDownloadHelper instance;

    public static FileDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FileDownloadHelper.class) {
                if (instance == null) {
                    instance = new FileDownloadHelper();
                }
            }
        }
        return instance;
    }

    private FileDownloadHelper() {
        downloader = FileDownloader.getImpl();
        // Limiting the library to one network thread means tasks download one at a time.
        downloader.setMaxNetworkThreadCount(1);
    }


    @Override
    protected void completed(BaseDownloadTask task) {
        LogUtils.log("DownloadHelper", "completed");
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        LogUtils.log("DownloadHelper", "error = " + e.toString());
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        LogUtils.log("DownloadHelper", "paused");
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Percentage as a float, e.g. 250 of 1000 bytes gives 25.0, which is logged truncated to
        // 25.
        float progress = soFarBytes * 1.0F * 100 / totalBytes;
        LogUtils.log("DownloadHelper", "progress = " + (int) progress);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        LogUtils.log("DownloadHelper", "warn ");
    }

    public void downloadFile(String url, String path) {
        // Pausing everything first leaves the new task as the only active download.
        downloader.pauseAll();
        BaseDownloadTask task = downloader.create(url);
        task.setPath(path);
        // The task retries up to 3 times before the error callback runs.
        task.setAutoRetryTimes(3);
        // A sync callback delivers listener calls on the download thread instead of posting them
        // to the main thread.
        task.setSyncCallback(true);
        task.setListener(this);
        task.start();
    }
}
