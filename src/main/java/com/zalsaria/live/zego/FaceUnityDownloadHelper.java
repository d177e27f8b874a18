/*
 * A lazily created singleton downloads the bundle zip with FileDownloader, unzips it under
 * faceunity/bundle in the app files directory, deletes the zip, and then re-creates the Zego
 * engine. bundleState records the outcome: the constructor sets it to 2 when the processor bundle
 * already exists, error and a failed unzip set it to 1, and startDownload sets it to 0. If a
 * LiveActivity is on top when unzipping ends, the engine restart waits in liveRestartPending until
 * initZegoIfPending runs. The helper itself is the listener for its task, and
 * setSyncCallback(true) means the callbacks are not posted to the main thread.
 */
package com.zalsaria.live.zego;

import android.app.Activity;

import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.utils.LogUtils;
import com.cloud.im.util.ZipUtils;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class FaceUnityDownloadHelper extends FileDownloadListener {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile FaceUnityDownloadHelper instance;
    private FileDownloader downloader;
    private int bundleState = 0; // 0 下载中，1 失败可重试，2成功
    private boolean liveRestartPending; // true 下载完成后重启直播


    public static FaceUnityDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FaceUnityDownloadHelper.class) {
                if (instance == null) {
                    instance = new FaceUnityDownloadHelper();
                }
            }
        }
        return instance;

    }

    private FaceUnityDownloadHelper() {
        downloader = FileDownloader.getImpl();

        // At most one download task runs at a time.
        downloader.setMaxNetworkThreadCount(1);

        // 缓存
        File f = new File(SocialApplication.getContext().getFilesDir(), "/faceunity/bundle/ai_face_processor_lite.bundle");
        // Only this one file is checked; if it exists, the whole bundle counts as present and
        // startDownload returns early.
        if (f.exists()) {
            bundleState = 2;
        }
    }


    @Override
    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
    }

    /**
     * State becomes 2 only if unzip succeeds. On IOException it becomes 1, and startDownload will
     * still run because it skips only state 2.
     */
    @Override
    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        LogUtils.debug("FaceUnityDownloadHelper", "completed");

        File f = new File(SocialApplication.getContext().getFilesDir(), "/faceunity/bundle/");
        try {
            ZipUtils.unzip(task.getPath(), f.getAbsolutePath());
            // The zip is deleted only after it unzips without error; on IOException it stays on
            // disk.
            com.faceunity.utils.FileUtils.deleteFile(new File(task.getPath()));

            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            // With the live screen on top, the release and init wait for initZegoIfPending;
            // otherwise they run now.
            if(topActivity instanceof LiveActivity){
                liveRestartPending = true;
            }else {
                ZegoManager.getInstance().release();
                SocialApplication.get().initZego();
            }

            bundleState = 2;

        } catch (IOException e) {
            e.printStackTrace();
            bundleState = 1;
        }

    }

    @Override
    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        LogUtils.debug("FaceUnityDownloadHelper", "error = " + e.toString());
        bundleState = 1;
    }

    @Override
    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
        LogUtils.debug("FaceUnityDownloadHelper", "paused");
    }

    @Override
    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
        // Percentage done, e.g. 512 of 2048 bytes gives 25.
        LogUtils.debug("FaceUnityDownloadHelper", "progress = " + (int) (soFar * 100 * 1.0f / total));
    }

    @Override
    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
        LogUtils.debug("FaceUnityDownloadHelper", "warn ");
    }

    /**
     * Meant to be called once the live screen can release the engine; the flag is cleared so the
     * restart happens only once per completed download.
     */
    public void initZegoIfPending(){
        if(liveRestartPending){
            ZegoManager.getInstance().release();
            SocialApplication.get().initZego();
            liveRestartPending = false;
        }
    }

    public int getBundleState() {
        return bundleState;
    }

    /**
     * Only state 2 returns early, so a call while state is 0 pauses the running task and starts a
     * fresh download.
     */
    public void startDownload() {
        if (bundleState == 2) {
            return;
        }

        if (!AuthGate.isAllowed()) {
            return;
        }

        String bundlePath = SocialApplication.getContext().getFilesDir() + "/faceunity/bundle/";
        File dirs = new File(bundlePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        // 重下
        downloader.pauseAll();
        com.liulishuo.filedownloader.BaseDownloadTask task = downloader.create("https://bundles.example/face_unity_bundle.zip");
        task.setPath(bundlePath + "face_unity_bundle.zip");
        // The task retries up to 3 times before error sets state 1.
        task.setAutoRetryTimes(3);
        task.setSyncCallback(true);
        task.setListener(this);
        task.start();

        bundleState = 0;

    }
}
