package com.zalsaria.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;

/**
 * Starts and stops the REST and IM stand-ins, with the app's ApiHost pointed at the REST one; sets
 * the Remote Config stand-in's values; plays the host's part a device plays for the running
 * application.
 */
public final class StandIns {
    /** The beauty bundle's host, as FaceUnityDownloadHelper names it. */
    private static final String BUNDLE_HOST = "https://bundles.example/";

    private StandIns() {
    }

    /** The REST stand-in on a free port; the app's ApiHost points at it. */
    public static RestServer rest() throws Exception {
        RestServer rest = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
        return rest;
    }

    /**
     * The IM stand-in that takes the REST stand-in's sessions and keeps the greetings it relays in
     * the REST store; the REST one hands out its address.
     */
    public static ImServer im(RestServer rest) throws Exception {
        ImServer im = new ImServer(0, rest.getStore()::isSession).start();
        im.setHiRecord(rest.getStore()::greeted);
        rest.getStore().setImServer(im.address());
        return im;
    }

    /**
     * The device's part, once the application has started: the download service the manifest
     * declares runs in this process and answers the app's bind (as a device's download process
     * would), and the beauty bundle's host resolves to the REST stand-in, whose file store serves
     * the bundle zip.
     */
    public static void host(RestServer rest) {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setupOnApplicationOnCreate(app)
                .connectionCreator(url -> new FileDownloadUrlConnection(url.replace(BUNDLE_HOST, rest.baseUrl() + "files/")))
                .commit();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        ServiceInfo declared = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        Service service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(declared.packageName, declared.name),
                service.onBind(bind));
        // one process holds both ends: the download side's messages reach the app's side directly
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * The values an operator set in the Remote Config console ("key", "value", ...), in the file
     * the stand-in reads at the app's next fetch; none: the app's defaults alone.
     */
    public static void remoteConfig(String... keysAndValues) throws IOException {
        if (keysAndValues.length == 0) {
            System.clearProperty(FirebaseRemoteConfig.VALUES_FILE);
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            lines.append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]).append('\n');
        }
        Path file = Files.createTempFile("remote-config", ".properties");
        file.toFile().deleteOnExit();
        Files.write(file, lines.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE, file.toString());
    }

    /** Stops both (im may be null) and the offer's countdown, and clears ApiHost and the Remote Config values. */
    public static void stop(RestServer rest, ImServer im) {
        LimitedGemsHelper.getInstance().stopTimer(); // the offer's countdown a home started outlives the test
        if (im != null) {
            im.stop();
        }
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE);
    }
}
