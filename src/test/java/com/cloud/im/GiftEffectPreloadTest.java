package com.cloud.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.ui.download.ResourceCache;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Md5Utils;
import com.zalsaria.live.SocialApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.rest.RestFiles;

/**
 * Gift effects fetched from the REST stand-in's files by ResourceCache, as the gift
 * resource sync and the room's big gifts call it: zips are checked against their md5 and unpacked.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftEffectPreloadTest {
    /**
     * Copy-on-write so that callbacks added from the main looper or a download thread are read
     * safely by the polling loop in awaitResult.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        ImTestServers.start();
    }

    /**
     * Turns each callback into one string: "ok " plus the bean on success, or "failed " plus the
     * code. The tests can then assert both how many callbacks came and what each said.
     */
    private final IMHttpCallback<String> callback = new IMHttpCallback<String>() {
        @Override
        public void onSuccess(IMHttpEntity<String> entity) {
            results.add("ok " + entity.bean);
        }

        @Override
        public void onFailed(int code, String msg, String data) {
            results.add("failed " + code);
        }
    };

    /**
     * Builds a zip in memory holding a single entry with the given name and UTF-8 content. Closing
     * the stream in the try block writes the central directory before the bytes are read.
     */
    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Polls for up to 10 seconds. Each pass moves the main looper's clock on 50 ms, so callbacks
     * posted there run, and sleeps 20 ms so the download thread can progress.
     */
    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Idles a further 200 ms after the first result, so a second callback would land before
        // the tests check that results holds exactly one entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void effectZipIsDownloadedCheckedAndUnpacked() throws Exception {
        byte[] zip = zip("rose.svga", "svga bytes");
        String url = RestFiles.put(ImTestServers.rest, "rose.zip", zip);
        // The unpack folder is the url's last segment without ".zip". For example, a url ending in
        // "/rose.zip" gives the folder "rose" inside the net resource dir.
        File target = new File(FileUtils.getNetResDir(), url.substring(url.lastIndexOf('/') + 1).replace(".zip", ""));

        // Passes the real md5 of the zip, so the digest check passes and the archive is unpacked
        // into target.
        ResourceCache.getInstance().loadResource(url, md5(zip), callback);
        awaitResult();

        // Exactly one callback: success must not also report a failure.
        assertEquals(1, results.size());
        assertEquals("ok " + target.getAbsolutePath(), results.get(0));
        assertArrayEquals("svga bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(target, "rose.svga").toPath()));
    }

    @Test
    public void zipWithAnotherMd5IsRefusedAndRemoved() throws Exception {
        String url = RestFiles.put(ImTestServers.rest, "car.zip", zip("car.svga", "car"));

        // A digest that does not match the served zip, so the check after download must reject the
        // file.
        ResourceCache.getInstance().loadResource(url, "0123456789abcdef0123456789abcdef", callback);
        awaitResult();

        assertEquals(1, results.size());
        assertEquals("failed -1005", results.get(0));
        // The downloaded zip, named by the url's last segment, must be deleted once it is refused.
        assertFalse(new File(FileUtils.getNetResDir(), url.substring(url.lastIndexOf('/') + 1)).exists());
    }

    @Test
    public void failedWriteReportsOnlyTheFailure() throws Exception {
        // A plain file, not a zip, fetched with downloadResource, so no md5 check or unpacking is
        // involved.
        String url = RestFiles.put(ImTestServers.rest, "boat.png", "png".getBytes(StandardCharsets.UTF_8));
        // a folder where the file should go makes the write fail
        assertTrue(new File(FileUtils.getNetResDir(), url.substring(url.lastIndexOf('/') + 1)).mkdirs());

        // The folder created above sits at the path the download would write to, so the write
        // fails.
        ResourceCache.getInstance().downloadResource(url, callback);
        awaitResult();

        assertEquals(1, results.size());
        // A single failure, with no success reported alongside it.
        assertEquals("failed -1004", results.get(0));
    }

    /**
     * Md5Utils.fileMd5 works on a path, so the bytes go through a temp file to get the same digest
     * the cache computes on the downloaded file.
     */
    private static String md5(byte[] content) throws Exception {
        File file = File.createTempFile("effect", ".zip");
        Files.write(file.toPath(), content);
        return Md5Utils.fileMd5(file.getAbsolutePath());
    }
}
