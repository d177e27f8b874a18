package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.await;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.zalsaria.live.Screens;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.ui.audio.mvp.CreateRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomManagePresenter;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.register.bean.RegisterBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.im.ImServer;
import stubserver.rest.AudioEndpoints;
import stubserver.rest.RestServer;

/** The REST and IM stand-ins, users signed in as the app signs in, and room screens opened as the app opens them. */
final class RoomFixture {
    static RestServer rest;
    static ImServer im;
    final List<ActivityController<?>> opened = new ArrayList<>();

    static void start() throws Exception {
        rest = new RestServer(0).start();
        rest.getStore().welcomeCoins = 5000;
        im = new ImServer(0, (uid, token) -> rest.getStore().isSession(uid, token)).start();
        rest.getStore().setImServer(im.address());
        AudioEndpoints.of(rest).setRoomPush(im::pushToRoom);
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    static void stop() {
        IMClientManager.getInstance().logout();
        im.stop();
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    /** Signs up, stores the login and connects the IM client as HomeActivity.connectIM does. */
    static long signIn(String device) throws InterruptedException {
        RegisterBean bean = StoredLogin.signUp(device, device);
        IMClientManager.getInstance().logout();
        IMConfig.newBuilder().setApiBaseUrl(ApiHost.getBaseUrl());
        com.cloud.im.message.UserInfo imUser = ImChatConverter.fromMeDetail(bean.getUser());
        imUser.setToken(bean.getToken());
        IMClientManager.getInstance().login(imUser, null, null);
        long uid = bean.getUser().getUserId();
        await("IM login", () -> im.isOnline(uid));
        return uid;
    }

    @SuppressWarnings("unchecked")
    static long createRoom(String name) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RoomManagePresenter create = new RoomManagePresenter();
        create.attachView(Screens.screen(CreateRoomView.class, calls));
        create.createRoom(1, 2, 1000, name, 1);
        await("room created", () -> calls.containsKey("createRoom"));
        return ((ApiResponse<CreateRoomResult>) calls.get("createRoom")).getData().getRoomId();
    }

    AudioRoomActivity open(long roomId) throws InterruptedException {
        ActivityController<AudioRoomActivity> controller = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, 2)).setup();
        opened.add(controller);
        ActivityAudioRoomBinding ui = binding(controller.get());
        await("room loaded", () -> ui.rvSeat.getAdapter() != null && ui.rvSeat.getAdapter().getItemCount() == 8
                && ui.tvName.getText().length() > 0);
        return controller.get();
    }

    void closeRooms() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }
}
