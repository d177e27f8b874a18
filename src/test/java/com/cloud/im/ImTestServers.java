package com.cloud.im;

import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.ui.message.ImServiceImpl;

import java.util.Map;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * One IM and one REST stand-in server for all IM test classes of a run: the IM library reads its
 * base URLs once, so every class must talk to the same servers. The IM server's handshake checks
 * tokens against the REST server's sessions, as StartApp wires them; the library's host hooks are
 * the app's ImServiceImpl, as HomeActivity.connectIM sets them.
 */
final class ImTestServers {
    static RestServer rest;
    static ImServer im;

    static synchronized void start() throws Exception {
        if (im == null) {
            rest = new RestServer(0).start();
            im = new ImServer(0, rest.getStore()::isSession).start();
            rest.getStore().setImServer(im.address());
            System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
            IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl()).setSocketFactory(ImServiceImpl.getInstance());
        }
    }

    /** A new account of the REST stand-in signed in: its uid and session token. */
    static Map.Entry<Long, String> newSession() throws Exception {
        return RestSessions.open(rest);
    }
}
