package com.cloud.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;

/**
 * One IM and one REST stand-in server for all IM test classes of a run: the IM library reads its
 * base URLs once, so every class must talk to the same servers.
 */
final class ImTestServers {
    static final Map<Long, String> SESSIONS = new ConcurrentHashMap<>();
    static RestServer rest;
    static ImServer im;

    static synchronized void start() throws Exception {
        if (im == null) {
            im = new ImServer(0, (uid, token) -> token.equals(SESSIONS.get(uid))).start();
            rest = new RestServer(0).start();
            rest.getStore().setImServer(im.address());
            IMConfig.newBuilder().setApiBaseUrl(rest.baseUrl());
        }
    }
}
