package com.zalsaria.live.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.rest.RestFiles;
import stubserver.rest.RestServer;

/**
 * FU-1: for a user the auth gate lets through, the beauty bundle is downloaded (from the REST
 * stand-in's file store in place of the bundle host), unpacked into files/faceunity/bundle and
 * marked ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class FaceUnityBundleTest {

    private static final String BUNDLE_URL = "https://bundles.example/face_unity_bundle.zip";

    @Test
    public void bundleIsDownloadedAndUnpacked() throws Exception {
        RestServer rest = new RestServer(0).start();
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("ai_face_processor_lite.bundle"));
                out.write("face model".getBytes(StandardCharsets.UTF_8));
            }
            String served = RestFiles.put(rest, "face_unity_bundle.zip", zip.toByteArray());
            // The host: downloads reach the stand-in, and the download service is bound in process.
            Application app = RuntimeEnvironment.getApplication();
            FileDownloader.setupOnApplicationOnCreate(app)
                    .connectionCreator(url -> new FileDownloadUrlConnection(url.replace(BUNDLE_URL, served))).commit();
            FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                    service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));

            AppPrefs.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":7,\"status\":5}", AnchorProfile.class));
            FaceUnityDownloadHelper.getInstance().startDownload();
            for (int i = 0; i < 500 && FaceUnityDownloadHelper.getInstance().getBundleState() != 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, FaceUnityDownloadHelper.getInstance().getBundleState());
            File unpacked = new File(app.getFilesDir(), "faceunity/bundle/ai_face_processor_lite.bundle");
            assertEquals("face model", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
            assertTrue(!new File(app.getFilesDir(), "faceunity/bundle/face_unity_bundle.zip").exists());
        } finally {
            rest.stop();
        }
    }
}
