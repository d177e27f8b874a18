/*
 * Starts the test REST server and an IM server, and makes seat actions done over REST reach the
 * room's IM clients. Static helpers sign users in, create rooms and open second IM connections;
 * answer hands back one presenter callback recorded in a shared map. Instances track opened
 * screens so closeRooms can tear them down after each test. start must run before any other
 * helper, since they all read rest and im.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.Screens.screen;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.proto.PbAudioRoom;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.ui.audio.mvp.CreateRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomManagePresenter;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.login.presenter.LoginPresenterImpl;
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
    /**
     * Shared by every test of the running class; set by start and read by all the helpers.
     */
    static RestServer rest;
    static ImServer im;
    /**
     * Controllers added by open and by tests themselves; closeRooms destroys each one and empties
     * the list.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** New users get the given coins; besides the REST sessions, IM peers may connect with "peer-token". */
    static void start(int welcomeCoins) throws Exception {
        rest = StandIns.rest();
        rest.getStore().welcomeCoins = welcomeCoins;
        // The IM login check lets a uid in when the REST store holds that token as its session, or
        // when the token is "peer-token", which is what peerIn connects with.
        im = new ImServer(0, (uid, token) -> rest.getStore().isSession(uid, token) || token.equals("peer-token")).start();
        rest.getStore().setImServer(im.address());
        // Room pushes of the REST audio endpoints go to the IM server's pushToRoom, so a seat
        // action done over REST reaches every IM client in that room.
        AudioEndpoints.of(rest).setRoomPush(im::pushToRoom);
    }

    static void stop() {
        // The app's IM client logs out before both servers are stopped.
        IMClientManager.getInstance().logout();
        StandIns.stop(rest, im);
    }

    @SuppressWarnings("unchecked")
    static <T> ApiResponse<T> answer(Map<String, Object> calls, String method) throws InterruptedException {
        // Blocks until the presenter's view records a callback under this method name.
        await(method, () -> calls.containsKey(method));
        // Removing the entry consumes it, so a later answer for the same method waits for a new
        // call; the caller picks T unchecked.
        return (ApiResponse<T>) calls.remove(method);
    }

    /** Signs up, stores the login and connects the IM client as HomeActivity.connectIM does. */
    static long signIn(String device) throws InterruptedException {
        return connect(StoredLogin.signUp(device, device));
    }

    /** Connects the user's IM client as HomeActivity.connectIM does. */
    static long connect(RegisterBean bean) throws InterruptedException {
        // Drops any earlier login so the client connects afresh as this user.
        IMClientManager.getInstance().logout();
        IMConfig.newBuilder().setApiBaseUrl(ApiHost.getBaseUrl());
        com.cloud.im.message.UserInfo imUser = ImChatConverter.fromMeDetail(bean.getUser());
        imUser.setToken(bean.getToken());
        IMClientManager.getInstance().login(imUser, null, null);
        long uid = bean.getUser().getUserId();
        // Returns only once the IM server sees the uid online, so pushes sent afterwards reach
        // this client.
        await("IM login", () -> im.isOnline(uid));
        return uid;
    }

    /** A member who paid (by test code), signed in again as LoginActivity does so the app knows it. */
    static RegisterBean member(String device) throws InterruptedException {
        RegisterBean bean = StoredLogin.signUp(device, device);
        // Set in the store before the login below, so the login's answer already carries the
        // membership.
        rest.getStore().user(bean.getUser().getUserId()).membership = 1;
        Map<String, Object> calls = new ConcurrentHashMap<>();
        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(screen(LoginView.class, calls));
        login.login(device, 3);
        bean = RoomFixture.<RegisterBean>answer(calls, "requestSucceed").getData();
        // The fresh login's token and user replace those stored by the signup.
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        return bean;
    }

    static long createRoom(String name) throws InterruptedException {
        // userType 1 gives a paid-seat room.
        return createRoom(name, 1);
    }

    /** The signed-in user's room: userType 5 makes a free-seat room (type 1), else seats are paid (type 2). */
    static long createRoom(String name, int userType) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RoomManagePresenter create = new RoomManagePresenter();
        create.attachView(screen(CreateRoomView.class, calls));
        // The request uses whatever token AppPrefs holds, so the caller must have stored the
        // owner's token first.
        create.createRoom(1, 2, 1000, name, userType);
        return RoomFixture.<CreateRoomResult>answer(calls, "createRoom").getData().getRoomId();
    }

    /** A second IM connection of the user, in the room. */
    static ImPeer peerIn(long uid, long roomId) throws Exception {
        ImPeer peer = new ImPeer(uid).connect(im.address(), "peer-token");
        // Enters the room as this uid, then waits for a 0x801 frame, so the peer is in the room
        // before the test reads its frames.
        peer.send(0x800, PbAudioRoom.C2SAudioRoomReq.newBuilder().setCommandId("enter").setFromUin(uid).setRoomId(roomId).build());
        peer.await(0x801);
        return peer;
    }

    AudioRoomActivity open(long roomId) throws InterruptedException {
        // Room type 2, as the tests pass for paid-seat rooms.
        return open(roomId, 2);
    }

    AudioRoomActivity open(long roomId, int type) throws InterruptedException {
        ActivityController<AudioRoomActivity> controller = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, type)).setup();
        opened.add(controller);
        ActivityAudioRoomBinding ui = binding(controller.get());
        // setup returns before the room's data arrives: wait until the seat list holds 8 seats and
        // the room name is shown.
        await("room loaded", () -> ui.rvSeat.getAdapter() != null && ui.rvSeat.getAdapter().getItemCount() == 8
                && ui.tvName.getText().length() > 0);
        return controller.get();
    }

    void closeRooms() {
        for (ActivityController<?> controller : opened) {
            // Runs the rest of the lifecycle so each screen is destroyed before the next test
            // opens its own.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }
}
