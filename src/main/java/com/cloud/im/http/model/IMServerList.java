package com.cloud.im.http.model;

import java.io.Serializable;
import java.util.List;

/** The IM servers to connect to, each "host:port". */
public class IMServerList implements Serializable {

    private List<String> server;

    public List<String> getServer() {
        return server;
    }
}
