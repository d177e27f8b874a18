package com.zalsaria.live;

import com.zalsaria.live.base.util.net.ApiHost;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;

/** Starts and stops the REST and IM stand-ins, with the app's ApiHost pointed at the REST one. */
public final class StandIns {
    private StandIns() {
    }

    /** The REST stand-in on a free port; the app's ApiHost points at it. */
    public static RestServer rest() throws Exception {
        RestServer rest = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
        return rest;
    }

    /**
     * The IM stand-in that takes the REST stand-in's sessions and keeps the greetings it relays in
     * the REST store; the REST one hands out its address.
     */
    public static ImServer im(RestServer rest) throws Exception {
        ImServer im = new ImServer(0, rest.getStore()::isSession).start();
        im.setHiRecord(rest.getStore()::greeted);
        rest.getStore().setImServer(im.address());
        return im;
    }

    /** Stops both (im may be null) and clears ApiHost. */
    public static void stop(RestServer rest, ImServer im) {
        if (im != null) {
            im.stop();
        }
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }
}
