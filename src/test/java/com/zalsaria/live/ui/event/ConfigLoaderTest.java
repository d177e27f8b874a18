/*
 * Calls ConfigLoader.fetchConfig with a callback that puts either the ConfigData or the marker
 * "error" into one reference. The tests then check what AppPrefs stored and which String events
 * the test itself received on the default EventBus. The test registers as a subscriber in start
 * and unregisters in stop, so events only holds strings posted during one test.
 */
package com.zalsaria.live.ui.event;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.rest.RestServer;

/**
 * The server config Home asks for when it opens (ConfigLoader.fetchConfig), against the
 * REST stand-in: a signed-in user's config is stored and announced; a refused call only reports
 * the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    private RestServer server;
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        server = StandIns.rest();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        StandIns.stop(server, null);
    }

    private static AtomicReference<Object> fetch() throws InterruptedException {
        // Typed as Object so either outcome can fill it, and await can stop on whichever callback
        // arrives.
        AtomicReference<Object> result = new AtomicReference<>();
        ConfigLoader.getInstance().fetchConfig(new ConfigLoader.ConfigCallback() {
            @Override
            public void onConfigLoaded(ConfigData configData) {
                result.set(configData);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        await("the config", () -> result.get() != null);
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInUsersConfigIsStoredAndAnnounced() throws Exception {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(Screens.screen(RegisterView.class, calls));
        register.register("device-cfg", 3, "", "1", "", "", "Bo", "30", "1", "", "GOOGLE");
        await("sign-up", () -> calls.containsKey("registerRequestSucceed"));
        RegisterBean bean = ((ApiResponse<RegisterBean>) calls.get("registerRequestSucceed")).getData();
        // The token from the sign-up response makes the config request come from that user.
        AppPrefs.getInstance().setToken(bean.getToken());

        Object loaded = fetch().get();

        assertTrue(loaded instanceof ConfigData);
        int coins = server.getStore().user(bean.getUser().getUserId()).coin;
        // The balance in the loaded config is the stored user's coin count.
        assertEquals(coins, ((ConfigData) loaded).getBalance());
        assertNotNull(AppPrefs.getInstance().getConfigInfo());
        assertEquals(coins, AppPrefs.getInstance().getConfigInfo().getBalance());
        assertTrue(events.contains("EVENT_UPDATE_CONFIG"));
    }

    @Test
    public void refusedCallReportsTheErrorAndAnnouncesNothing() throws Exception {
        // A token with no session behind it gets the call refused.
        AppPrefs.getInstance().setToken("no-such-session");

        assertEquals("error", fetch().get());
        // A refused call stores and posts nothing; only onError runs.
        assertTrue(events.isEmpty());
    }
}
