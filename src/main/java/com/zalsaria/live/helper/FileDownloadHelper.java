package com.zalsaria.live.helper;

import com.zalsaria.live.utils.LogUtils;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.i_2;
import com.liulishuo.filedownloader.q;

/**
 * Lazily created shared instance. Every download started through downloadFile uses the single q
 * object obtained in the constructor.
 */
public class FileDownloadHelper extends i_2 {
    private q downloader;
    private static FileDownloadHelper instance;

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
        downloader = q.d();
        downloader.i(1);
    }


    @Override
    protected void b(a_2 task) {
        LogUtils.log("DownloadHelper", "completed");
    }

    @Override
    protected void d(a_2 task, Throwable e) {
        LogUtils.log("DownloadHelper", "error = " + e.toString());
    }

    @Override
    protected void f(a_2 task, int soFarBytes, int totalBytes) {
        LogUtils.log("DownloadHelper", "paused");
    }

    @Override
    protected void g(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void h(a_2 task, int soFarBytes, int totalBytes) {
        // Float arithmetic, so 250 of 1000 bytes gives 25.0 and logs 25. A totalBytes of 0 gives
        // NaN or Infinity instead of throwing, and the int cast then logs 0 or Integer.MAX_VALUE.
        float progress = soFarBytes * 1.0F * 100 / totalBytes;
        LogUtils.log("DownloadHelper", "progress = " + (int) progress);
    }

    @Override
    protected void k(a_2 task) {
        LogUtils.log("DownloadHelper", "warn ");
    }

    /**
     * The path is passed as given. This helper is handed to the task, so the overrides above
     * handle its events.
     */
    public void downloadFile(String url, String path) {
        downloader.h();
        a_2 task = downloader.c(url);
        task.x(path);
        task.s(3);
        task.G(true);
        task.w(this);
        task.start();
    }
}
