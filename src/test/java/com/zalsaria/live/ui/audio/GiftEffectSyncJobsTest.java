package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;
import static org.junit.Assert.assertEquals;

import com.cloud.im.util.FileUtils;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.audio.helper.GiftResourceSyncer;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.utils.VersionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import stubserver.rest.AudioEndpoints;
import stubserver.rest.RestFiles;

/** AUD-42: the room gift effects preloaded at start for users the server marks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class GiftEffectSyncJobsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(5000);
    }

    @AfterClass
    public static void stopServers() {
        RoomFixture.stop();
    }

    // The new effect is downloaded; once every effect of the list is on the device the list's
    // version is kept, so the next sync knows it has them.
    @Test
    public void effectsAreFetchedAndTheirVersionKept() throws Exception {
        String url = RestFiles.put(rest, "boat.svga", "boat".getBytes(StandardCharsets.UTF_8));
        AudioEndpoints.of(rest).addLiveGift("9", "boat", 5, url);
        // the stand-in's castle effect is on the device from an earlier sync
        File castle = new File(FileUtils.getNetResDir(), "castle.svga");
        castle.getParentFile().mkdirs();
        Files.write(castle.toPath(), new byte[]{1});
        long me = StoredLogin.signUp("sync-user", "sync-user").getUser().getUserId();
        rest.getStore().user(me).syncRes = 1;
        AppPrefs.getInstance().setUserInfo((AnchorProfile) ApiClient.getInstance()
                .userInfo(UUID.randomUUID().toString(), System.currentTimeMillis()).blockingFirst().getData());

        GiftResourceSyncer.getInstance().syncGifts();
        File boat = new File(FileUtils.getNetResDir(), url.substring(url.lastIndexOf('/') + 1));
        // the file is there before its bytes are, and the version is kept after them
        await("boat effect and the version", () -> boat.length() == 4
                && VersionUtils.compare(AppPrefs.getInstance().getResVersionGift(), "0.0") > 0);
        assertEquals("boat", new String(Files.readAllBytes(boat.toPath()), StandardCharsets.UTF_8));
    }
}
