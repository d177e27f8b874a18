/*
 * Starts the REST and IM stub servers shared by the call tests and points the IM client library's
 * API base URL at the REST server. It also routes gift charges from the IM server to the REST chat
 * endpoints. signIn makes one server-side user, copies its membership and coins into AppPrefs and
 * brings it online in IM; partner and ring build the other side of a call, and shown waits for a
 * fragment of a given type. Call stop last, since it logs the IM client out before both servers
 * stop.
 */
package com.zalsaria.live.zego.ui;

import static com.zalsaria.live.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.message.UserInfo;
import com.cloud.im.socket.api.StatusCallback;
import com.google.gson.Gson;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.Map;

import stubserver.im.ImServer;
import stubserver.rest.ChatEndpoints;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/** The REST and IM stand-ins of the call tests, the app pointed at them, and a signed-in user. */
final class CallServers {

    final RestServer rest;
    final ImServer im;

    private CallServers() throws Exception {
        rest = StandIns.rest();
        im = StandIns.im(rest);
        IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl());
        // Gifts sent over IM are charged through the REST chat endpoints, so coin balances move on
        // the REST store.
        im.setGiftCharge(ChatEndpoints.of(rest)::payGift);
    }

    static CallServers start() throws Exception {
        return new CallServers();
    }

    void stop() {
        // Logs out before the servers stop, just as signIn logs out before each login.
        IMClientManager.getInstance().logout();
        StandIns.stop(rest, im);
    }

    /** The dialog or fragment of the type the activity shows, once it shows one. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        await(type.getSimpleName(), () -> {
            // forEach keeps the last matching fragment when several are shown.
            activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).forEach(f -> found[0] = f);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * A signed-in app user: REST session, profile in the prefs (VIP when paid, with its coins) and
     * IM online.
     */
    long signIn(boolean paid, int coins) throws Exception {
        Map.Entry<Long, String> me = RestSessions.open(rest);
        // Membership and coins are set both on the server store and in the prefs below, so the
        // app's cached profile matches the server; paid gives membership 1.
        rest.getStore().user(me.getKey()).membership = paid ? 1 : 0;
        rest.getStore().user(me.getKey()).coin = coins;
        AppPrefs.getInstance().setToken(me.getValue());
        // For paid with 500 coins, the JSON reads userId, membership 1 and coin 500 and is parsed
        // into an AnchorProfile.
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":" + me.getKey() + ",\"membership\":" + (paid ? 1 : 0)
                + ",\"coin\":" + coins + "}", AnchorProfile.class));
        // Ends any earlier IM session so that the login is the new user's.
        IMClientManager.getInstance().logout();
        UserInfo user = new UserInfo();
        user.setUid(me.getKey());
        user.setToken(me.getValue());
        user.setUserType(1);
        IMClientManager.getInstance().login(user, null, new StatusCallback() {
            @Override
            public void onStatus(int code, String msg) {
            }

            @Override
            public void onDone() {
            }
        });
        // The login callback is empty, so readiness is read from the IM server instead.
        await("IM online", () -> im.isOnline(me.getKey()));
        return me.getKey();
    }

    static HotUser partner(long uid) {
        HotUser user = new HotUser();
        user.setUid(uid);
        user.setNickname("Bea");
        return user;
    }

    /**
     * B is in its room with its stream out and rings A; returns B as A's ringing screen gets it,
     * with that room.
     */
    static HotUser ring(ImPeer peer, ZegoLiveRoom bMedia, long b, long a, MediaCallType type) throws InterruptedException {
        String room = "room-" + b;
        // The room is joined first, and a stream named by the caller id b is published from the
        // join callback; idling the looper runs that callback before the call request is sent.
        bMedia.loginRoom(room, 1, (code, streams) -> bMedia.startPublishing(String.valueOf(b), "", 0));
        shadowOf(Looper.getMainLooper()).idle();
        peer.send(0x700, PbMediaCall.C2SMediaCallReq.newBuilder().setCommandId("ring").setFromUin(b).setToUin(a)
                .setRoomId(room).setMediaType(type.getCode()).setFromNickname("Bea").build());
        // Blocks until the peer receives a 0x701 frame after the 0x700 request.
        peer.await(0x701);
        HotUser caller = partner(b);
        // The returned HotUser carries the room, so the ringing screen can join it.
        caller.setRoomId(room);
        return caller;
    }
}
