/*
 * Builds and caches the Retrofit ApiService used across the app, and makes a new UploadService for
 * each upload. getApiService reads the base URL on every call and rebuilds only when it differs
 * from the URL the cached service was built with, so a host change takes effect on the next call.
 * Both builders go through retrofit(), which adds the same timeouts, Gson converter and RxJava2
 * adapter; they differ only in their interceptor.
 */
package com.zalsaria.live.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalsaria.live.api.security.KeyProvider;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.network.interception.ApiHeaderInterceptor;
import com.zalsaria.live.network.interception.BasicHeaderInterceptor;
import com.zalsaria.live.network.upload.UploadParams;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one REST client: builds the Retrofit service for {@link ApiHost#getBaseUrl()} and
 * rebuilds it when that setting changes.
 */
public final class ApiClient {

    private static final String CHANNEL = "google";

    /** The key of the "data" request field's AES (16 bytes). */
    private static final String DATA_KEY = "zalsaria-data-k1";

    /**
     * Paired with apiServiceUrl; both are read and written only inside synchronized getApiService,
     * so they always name a service and the URL it was built for.
     */
    private static ApiService apiService;
    private static String apiServiceUrl;

    private ApiClient() {
    }

    public static synchronized ApiService getApiService() {
        String baseUrl = ApiHost.getBaseUrl();
        // Rebuilds when nothing is cached or the host changed: if the base URL moves from host A
        // to host B, equals fails and a new client and service are made. getBaseUrl must not
        // return null, since equals is called on it.
        if (apiService == null || !baseUrl.equals(apiServiceUrl)) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .addInterceptor(new ApiHeaderInterceptor(new KeyProvider(DATA_KEY)));
            apiService = retrofit(baseUrl, client).create(ApiService.class);
            apiServiceUrl = baseUrl;
        }
        return apiService;
    }

    /**
     * getInstance, getApi and getService all hand back the same cached service through
     * getApiService.
     */
    public static ApiService getInstance() {
        return getApiService();
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    /**
     * A client for one upload: its requests carry the session headers, not the form signature.
     */
    public static UploadService getUploadService(UploadParams params) {
        // Not cached: each call builds a new client and service, reading the base URL at that
        // moment.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new BasicHeaderInterceptor(params));
        return retrofit(ApiHost.getBaseUrl(), client).create(UploadService.class);
    }

    /**
     * The install channel reported with the push tokens.
     */
    public static String getChannel() {
        return CHANNEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient.Builder client) {
        // Mutates the caller's builder, adding 30-second connect, read and write timeouts;
        // interceptors the caller added stay in place.
        client.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // A base URL with a path must end in '/' for Retrofit to accept it, and relative paths
        // such as api/configInfo resolve against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
