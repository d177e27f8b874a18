/*
 * OkHttp interceptor that adds a fixed set of client headers to each request, including a
 * signature over the request's parameters. For form-encoded POSTs it reads the body, and for GETs
 * the query string. It URL-decodes that text, splits it into key/value pairs and collects them in
 * a map, decrypting any "data" value with the key from the injected KeyProvider. SignUtils.sign
 * turns the HTTP method and that map into the Authentication header. Any other request is signed
 * with an empty map.
 */
package com.zalsaria.live.network.interception;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.cloud.im.util.SystemInfoUtils;
import com.zalsaria.live.api.crypto.AesUtils;
import com.zalsaria.live.api.security.KeyProvider;
import com.zalsaria.live.api.security.SignUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.utils.AppInfo;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class ApiHeaderInterceptor implements Interceptor {

    /**
     * Supplies the key that decrypts "data" values; set once by the constructor.
     */
    private KeyProvider keyProvider;

    public ApiHeaderInterceptor(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> param = new HashMap<>();
        String method = request.method();

        // Only the media subtype is compared, so a charset parameter on the content type does not
        // affect the match.
        if (request.method().equals("POST") && request.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            String bodyString = bodyToString(request.body());
            FormBody.Builder formbody = new FormBody.Builder();
            for (Map.Entry<String, String> each : param.entrySet()) {
                formbody.add(each.getKey(), each.getValue());
            }

            // The whole body is decoded once before splitting. For example, "a=1&b=x%20y" becomes
            // "a=1&b=x y" and yields the pairs a→"1" and b→"x y".
            String decoded = URLDecoder.decode(bodyString, "UTF-8");
            if (!TextUtils.isEmpty(decoded)) {
                String[] arr = decoded.split("&");
                for (String s : arr) {
                    String[] subArr = s.split("=");
                    // String.split drops trailing empty strings, so "key=" and a bare "key" both
                    // give one element and are recorded below with an empty value. A piece with
                    // two or more '=' gives three or more parts and matches neither branch.
                    if (subArr.length == 2) {
                        // The "data" parameter is transformed with the provider's key
                        if ("data".equals(subArr[0])) {
                            // The decrypted value, not the wire value, goes into the signed map.
                            String decryptedData = AesUtils.decrypt(subArr[1], keyProvider.getKey());
                            formbody.add(subArr[0], decryptedData);
                            param.put(subArr[0], decryptedData);
                        } else {
                            LogUtils.i("param-headerinterceptor", subArr[0] + " --- " + subArr[1]);
                            formbody.add(subArr[0], subArr[1]);
                            param.put(subArr[0], subArr[1]);
                        }
                    } else if (subArr.length == 1) {
                        param.put(subArr[0], "");
                        formbody.add(subArr[0], "");
                    }
                }
            }

            // FormBody re-applies URL encoding to every key and value it was given, and the result
            // is logged.
            String result = bodyToString(formbody.build());
            LogUtils.i("headerinterceptor", result);
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), result);
            builder.post(body);
            method = "POST";
        } else if (request.method().equals("GET")) {
            // HttpUrl.query() returns null when the URL has no query; that becomes "" below and
            // the parsing is skipped.
            String query = request.url().query();
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> each : param.entrySet()) {
                httpBuilder.addQueryParameter(each.getKey(), each.getValue());
            }
            String decoded = query == null ? "" : URLDecoder.decode(query, "UTF-8");
            if (!TextUtils.isEmpty(decoded)) {
                String[] arr = decoded.split("&");
                for (String s : arr) {
                    String[] subArr = s.split("=");
                    if (subArr.length == 2) {
                        if ("data".equals(subArr[0])) {
                            String decryptedData = AesUtils.decrypt(subArr[1], keyProvider.getKey());
                            // All existing "data" parameters are removed before the decrypted
                            // value is added, so the builder holds the key once.
                            httpBuilder.removeAllQueryParameters(subArr[0]);
                            httpBuilder.addQueryParameter(subArr[0], decryptedData);
                            param.put(subArr[0], decryptedData);
                        } else {
                            param.put(subArr[0], subArr[1]);
                        }
                    } else if (subArr.length == 1) {
                        // A key without a value is removed from the URL builder and left out of
                        // the signed map. The POST branch instead keeps such a key with an empty
                        // value.
                        httpBuilder.removeAllQueryParameters(subArr[0]);
                    }
                }
            }
            builder.url(httpBuilder.build());
            method = "GET";
        }
        Request finalRequest = null;
        try {
            // Headers are added to a new builder of the incoming request. Version code, device id
            // and the upper-cased country come from app utilities. Token, location and the gaid
            // value come from AppPrefs, and the AppsFlyer UID comes from its SDK. The
            // Authentication value depends on the method and the map filled above.
            finalRequest = request.newBuilder()
                    .addHeader("apiVersion", "2")
                    .addHeader("versionCode", String.valueOf(ScreenUtils.getVersionCode(ResourceUtils.getContext())))
                    .addHeader("deviceId", ScreenUtils.getDeviceId(ResourceUtils.getContext()))
                    .addHeader("country", AppInfo.getCountryCode(ResourceUtils.getContext()).toUpperCase())
                    .addHeader("package", "com.zalsaria.live").addHeader("gaid", AppPrefs.getInstance().getAppsFlyerId())
                    .addHeader("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(ResourceUtils.getContext()))
                    .addHeader("platform", "1")
                    .addHeader("longitude", String.valueOf(AppPrefs.getInstance().getLongitude()))
                    .addHeader("latitude", String.valueOf(AppPrefs.getInstance().getLatitude()))
                    .addHeader("token", AppPrefs.getInstance().getToken())
                    .addHeader("Authentication", SignUtils.sign(method, param, "YOUR_SIGN_KEY"))
                    .addHeader("language", SystemInfoUtils.getLocaleString())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(finalRequest);
    }

    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8; a null body gives
     * "".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
