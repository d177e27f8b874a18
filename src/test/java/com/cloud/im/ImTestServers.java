package com.cloud.im;

import java.util.Map;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * One IM and one REST stand-in server for all IM test classes of a run: the IM library reads its
 * base URLs once, so every class must talk to the same servers. The IM server's handshake checks
 * tokens against the REST server's sessions, as StartApp wires them.
 */
final class ImTestServers {
    static RestServer rest;
    static ImServer im;

    static synchronized void start() throws Exception {
        if (im == null) {
            rest = new RestServer(0).start();
            im = new ImServer(0, rest.getStore()::isSession).start();
            rest.getStore().setImServer(im.address());
            IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl());
        }
    }

    /** A new account of the REST stand-in signed in: its uid and session token. */
    static Map.Entry<Long, String> newSession() throws Exception {
        return RestSessions.open(rest);
    }
}
