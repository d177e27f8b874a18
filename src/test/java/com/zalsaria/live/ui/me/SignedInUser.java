package com.zalsaria.live.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.imagepicker.bean.ImageItem;
import com.zalsaria.live.network.ApiClient;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;
import stubserver.rest.Store;

/** The Me-tab tests' start: a new user signed in against the REST stand-in. */
abstract class SignedInUser {

    RestServer server;
    Store.User user;

    @Before
    public void signIn() throws Exception {
        server = StandIns.rest();
        Map.Entry<Long, String> session = RestSessions.open(server);
        user = server.getStore().user(session.getKey());
        AppPrefs.getInstance().setToken(session.getValue());
    }

    @After
    public void stopServer() {
        StandIns.stop(server, null);
    }

    /** The profile as the Me tab stores it. */
    static void storeProfile() {
        AppPrefs.getInstance().setUserInfo(ApiClient.getApi().userInfo("n", 1L).blockingFirst().getData());
    }

    /** Hands {@code screen} the photo as the image picker it started returns it, and waits for the upload. */
    static void pickPhoto(Activity screen, Intent picker, File photo) throws InterruptedException {
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        View uploading = screen.findViewById(R.id.progress0);
        Screens.await("the photo upload", () -> uploading.getVisibility() == View.GONE);
    }
}
