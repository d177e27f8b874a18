package com.zalsaria.live.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.login.presenter.LoginPresenterImpl;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;
import com.zalsaria.live.ui.userinfo.contract.UserInfoView;
import com.zalsaria.live.ui.userinfo.presenter.UserInfoPresenterImpl;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.rest.RestServer;

/**
 * Account jobs through the app's own presenters, ApiClient and header interceptor against the
 * REST stand-in on 127.0.0.1: sign up, sign in, read the profile back; a refused login.
 */
@RunWith(RobolectricTestRunner.class)
public class RestAccountFlowTest {

    private RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    /** Runs the main looper until the presenter has handed the view its answer. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    public void registerLoginAndReadProfile() throws Exception {
        AtomicReference<ApiResponse<RegisterBean>> registered = new AtomicReference<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(new RegisterViewAdapter() {
            @Override
            public void registerRequestSucceed(ApiResponse<RegisterBean> response) {
                registered.set(response);
            }
        });
        register.register("device-7", 3, "", "organic", "", "", "Ann", "25", "2", "", "google");
        ApiResponse<RegisterBean> signUp = await(registered);
        assertEquals(200, signUp.getCode());
        long userId = signUp.getData().getUser().getUserId();

        AtomicReference<ApiResponse<RegisterBean>> loggedIn = new AtomicReference<>();
        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(new LoginViewAdapter(loggedIn));
        login.login("device-7", 3);
        ApiResponse<RegisterBean> signIn = await(loggedIn);
        assertEquals(200, signIn.getCode());
        assertEquals(userId, signIn.getData().getUser().getUserId());
        AppPrefs.getInstance().setToken(signIn.getData().getToken());

        AtomicReference<ApiResponse<AnchorProfile>> profile = new AtomicReference<>();
        UserInfoPresenterImpl userInfo = new UserInfoPresenterImpl();
        userInfo.attachView(new UserInfoView() {
            @Override
            public void requestSucceed(ApiResponse<AnchorProfile> response) {
                profile.set(response);
            }

            @Override
            public void loadRequestCompleted() {
            }

            @Override
            public void showErrorNetwork() {
            }

            @Override
            public void showLoadingError() {
            }

            @Override
            public Context getViewContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        userInfo.loadUserInfo();
        AnchorProfile me = await(profile).getData();
        assertEquals(userId, me.getUserId());
        assertEquals("Ann", me.getUserName());
        assertEquals(25, me.getAge());
    }

    @Test
    public void refusedLoginReachesTheViewWithTheServersError() throws Exception {
        AtomicReference<ApiResponse<RegisterBean>> answer = new AtomicReference<>();
        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(new LoginViewAdapter(answer));
        login.login("", 3);
        ApiResponse<RegisterBean> refused = await(answer);
        assertEquals(10001, refused.getCode());
        assertEquals("account required", refused.getMsg());
        assertNull(refused.getData());

    }

    private static class LoginViewAdapter implements LoginView {
        private final AtomicReference<ApiResponse<RegisterBean>> answer;

        LoginViewAdapter(AtomicReference<ApiResponse<RegisterBean>> answer) {
            this.answer = answer;
        }

        @Override
        public void requestSucceed(ApiResponse<RegisterBean> response) {
            answer.set(response);
        }

        @Override
        public void showLoadingError() {
        }

        @Override
        public void showErrorNetwork() {
        }

        @Override
        public void loadRequestCompleted() {
        }

        @Override
        public Context getViewContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    private abstract static class RegisterViewAdapter implements RegisterView {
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
