package com.zalsaria.live.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.rest.RestServer;

/**
 * CFG-2, the server config Home asks for when it opens (ConfigLoader.fetchConfig), against the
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
        server = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    private static AtomicReference<Object> fetch() throws InterruptedException {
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
        await(result);
        return result;
    }

    @Test
    public void signedInUsersConfigIsStoredAndAnnounced() throws Exception {
        AtomicReference<ApiResponse<RegisterBean>> registered = new AtomicReference<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(new RegisterAnswer(registered));
        register.register("device-cfg", 3, "", "1", "", "", "Bo", "30", "1", "", "GOOGLE");
        RegisterBean bean = await(registered).getData();
        AppPrefs.getInstance().setToken(bean.getToken());

        Object loaded = fetch().get();

        assertTrue(loaded instanceof ConfigData);
        int coins = server.getStore().user(bean.getUser().getUserId()).coin;
        assertEquals(coins, ((ConfigData) loaded).getBalance());
        assertNotNull(AppPrefs.getInstance().getConfigInfo());
        assertEquals(coins, AppPrefs.getInstance().getConfigInfo().getBalance());
        assertTrue(events.contains("EVENT_UPDATE_CONFIG"));
    }

    @Test
    public void refusedCallReportsTheErrorAndAnnouncesNothing() throws Exception {
        AppPrefs.getInstance().setToken("no-such-session");

        assertEquals("error", fetch().get());
        assertTrue(events.isEmpty());
    }

    private static final class RegisterAnswer implements RegisterView {
        private final AtomicReference<ApiResponse<RegisterBean>> answer;

        RegisterAnswer(AtomicReference<ApiResponse<RegisterBean>> answer) {
            this.answer = answer;
        }

        @Override
        public void registerRequestSucceed(ApiResponse<RegisterBean> response) {
            answer.set(response);
        }

        @Override
        public void Error() {
        }

        @Override
        public void loadRequestCompleted() {
        }

        @Override
        public void registerRequestError() {
        }

        @Override
        public void requestSucceed(ApiResponse<String> response) {
        }

        @Override
        public void showErrorNetwork() {
        }

        @Override
        public void showLoadingError() {
        }

        @Override
        public void showRegisterErrorNetwork() {
        }

        @Override
        public Context getViewContext() {
            return RuntimeEnvironment.getApplication();
        }
    }
}
