package com.zalsaria.live.network;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.rest.RestServer;

/**
 * Account jobs through the app's own presenters, ApiClient and header interceptor against the
 * REST stand-in on 127.0.0.1: sign up, sign in, read the profile back; a refused login.
 */
@RunWith(RobolectricTestRunner.class)
public class RestAccountFlowTest {

    private RestServer server;
    /**
     * One map is shared by every view proxy in a test, so the answers from the separate presenters
     * all arrive here.
     */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = StandIns.rest();
    }

    @After
    public void stopServer() {
        StandIns.stop(server, null);
    }

    /** Runs the main looper until the presenter has handed the view the answer of the given call. */
    @SuppressWarnings("unchecked")
    private <T> ApiResponse<T> answer(String method) throws InterruptedException {
        // await runs until the presenter has called this view method at least once.
        await(method, () -> calls.containsKey(method));
        // Removing the entry matters: the login and the profile both answer through
        // requestSucceed, and without the removal the profile step would read the login's answer.
        return (ApiResponse<T>) calls.remove(method);
    }

    @Test
    public void registerLoginAndReadProfile() throws Exception {
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(Screens.screen(RegisterView.class, calls));
        register.register("device-7", 3, "", "organic", "", "", "Ann", "25", "2", "", "google");
        ApiResponse<RegisterBean> signUp = answer("registerRequestSucceed");
        assertEquals(200, signUp.getCode());
        // Kept to show that login and profile refer to the same account.
        long userId = signUp.getData().getUser().getUserId();

        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(Screens.screen(LoginView.class, calls));
        login.login("device-7", 3);
        ApiResponse<RegisterBean> signIn = answer("requestSucceed");
        assertEquals(200, signIn.getCode());
        assertEquals(userId, signIn.getData().getUser().getUserId());
        // The token is stored before the profile is loaded, so that request is made as the user
        // just signed in.
        AppPrefs.getInstance().setToken(signIn.getData().getToken());

        UserInfoPresenterImpl userInfo = new UserInfoPresenterImpl();
        userInfo.attachView(Screens.screen(UserInfoView.class, calls));
        userInfo.loadUserInfo();
        // The type argument is written out because T cannot be inferred through the chained
        // getData call.
        AnchorProfile me = this.<AnchorProfile>answer("requestSucceed").getData();
        assertEquals(userId, me.getUserId());
        assertEquals("Ann", me.getUserName());
        assertEquals(25, me.getAge());
    }

    @Test
    public void refusedLoginReachesTheViewWithTheServersError() throws Exception {
        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(Screens.screen(LoginView.class, calls));
        login.login("", 3);
        // The refusal reaches the view through requestSucceed with the server's code and message
        // and no data, not through a separate error callback.
        ApiResponse<RegisterBean> refused = answer("requestSucceed");
        assertEquals(10001, refused.getCode());
        assertEquals("account required", refused.getMsg());
        assertNull(refused.getData());
    }
}
