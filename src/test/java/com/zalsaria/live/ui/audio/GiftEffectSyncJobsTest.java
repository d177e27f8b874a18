package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;
import static org.junit.Assert.assertEquals;

import com.cloud.im.http.model.IMLiveGiftBean;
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

/** The room gift effects preloaded at start for users the server marks for it. */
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

    // Every effect of the list is downloaded from the stand-in's files and the list's version
    // kept; a gift added to the catalogue makes a newer version, so the next sync fetches it too.
    @Test
    public void effectsAreFetchedAndTheirVersionKept() throws Exception {
        long me = StoredLogin.signUp("sync-user", "sync-user").getUser().getUserId();
        rest.getStore().user(me).syncRes = 1;
        AppPrefs.getInstance().setUserInfo((AnchorProfile) ApiClient.getInstance()
                .userInfo(UUID.randomUUID().toString(), System.currentTimeMillis()).blockingFirst().getData());

        GiftResourceSyncer.getInstance().syncGifts();
        String castle = effectFile("3");
        // the file is there before its bytes are, and the version is kept after them
        await("castle effect and the version", () -> new File(FileUtils.getNetResDir(), castle).length() == 6
                && VersionUtils.compare(AppPrefs.getInstance().getResVersionGift(), "0") > 0);
        String first = AppPrefs.getInstance().getResVersionGift();

        String url = RestFiles.put(rest, "boat.svga", "boat".getBytes(StandardCharsets.UTF_8));
        AudioEndpoints.of(rest).addLiveGift("9", "boat", 5, url);
        GiftResourceSyncer.getInstance().syncGifts();
        File boat = new File(FileUtils.getNetResDir(), url.substring(url.lastIndexOf('/') + 1));
        await("boat effect and the newer version", () -> boat.length() == 4
                && VersionUtils.compare(AppPrefs.getInstance().getResVersionGift(), first) > 0);
        assertEquals("boat", new String(Files.readAllBytes(boat.toPath()), StandardCharsets.UTF_8));
    }

    /** The file name of a room gift's effect as the catalogue serves it. */
    private static String effectFile(String giftId) {
        for (IMLiveGiftBean gift : ApiClient.getApi().requestLiveGiftList(UUID.randomUUID().toString(), 1L).blockingFirst().getData().getGiftList()) {
            if (giftId.equals(gift.getId())) {
                return gift.getEffect().substring(gift.getEffect().lastIndexOf('/') + 1);
            }
        }
        return null;
    }
}
