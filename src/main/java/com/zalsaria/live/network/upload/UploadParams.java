package com.zalsaria.live.network.upload;

import com.zalsaria.live.ui.event.UploadConfig;

/**
 * What an upload request carries besides the file: the user's token, the uid and signature derived
 * from it, and where the server files it (url, bucket and path, from the stored upload settings).
 */
public class UploadParams {

    public String uid;
    public String sign;
    public String token;
    public String url;
    public String bucket;
    public String path;

    /**
     * From the user's token. A token is "uid.signature"; one without a dot is sent whole as both.
     */
    public static UploadParams from(String token) {
        UploadParams params = new UploadParams();
        params.token = token == null ? "" : token;
        int dot = params.token.indexOf('.');
        params.uid = dot > 0 ? params.token.substring(0, dot) : params.token;
        params.sign = dot > 0 ? params.token.substring(dot + 1) : params.token;
        params.bucket = "";
        params.path = "";
        params.url = "";
        return params;
    }

    /**
     * From the stored upload settings: the file goes to the configured domain and bucket; the
     * session itself is sent in the request headers.
     */
    public static UploadParams from(UploadConfig config) {
        UploadParams params = from("");
        if (config != null) {
            params.url = config.getDomain();
            params.bucket = config.getBucket();
        }
        return params;
    }
}
