package com.zalsaria.live.base.util.net;

/**
 * The backend's address, the one setting for the REST API, the uploads and the IM library's HTTP
 * helper. It is read from the system property {@value #PROPERTY}; tests and the start command set
 * it to the stand-in server on 127.0.0.1.
 */
public final class ApiHost {

    public static final String PROPERTY = "zalsaria.api.url";

    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    private ApiHost() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
