/*
 * OkHttp interceptor that adds a smaller header set than ApiHeaderInterceptor: device id,
 * location, token, platform and package fields. Its Authentication signature comes from
 * SignUtils.sign over the HTTP method and an empty parameter map, so it does not depend on the
 * request's content. The "country" header carries the language code built by getLanguageCode.
 */
package com.zalsaria.live.network.interception;

import android.text.TextUtils;

import com.zalsaria.live.api.security.SignUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicHeaderInterceptor implements Interceptor {


    public BasicHeaderInterceptor(UploadParams params) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Never filled, so only the method varies the signature.
        Map<String,String> param = new HashMap<>();
        String method = request.method();
        Request finalRequest = null;
        try {
            // gaid is sent as an empty string here, while ApiHeaderInterceptor reads it from
            // AppPrefs.
            finalRequest = request.newBuilder()
                    .addHeader("deviceId", ScreenUtils.getDeviceId(ResourceUtils.getContext()))
                    .addHeader("country", getLanguageCode())
                    .addHeader("package", "com.zalsaria.live").addHeader("gaid", "")
                    .addHeader("platform", "1")
                    .addHeader("longitude", String.valueOf(AppPrefs.getInstance().getLongitude()))
                    .addHeader("latitude", String.valueOf(AppPrefs.getInstance().getLatitude()))
                    .addHeader("token", AppPrefs.getInstance().getToken())
                    .addHeader("Authentication", SignUtils.sign(method,param,"YOUR_SIGN_KEY"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(finalRequest);
    }

    /**
     * Upper-cases the default locale's language and keeps the full tag only for Chinese in HK or
     * TW and Portuguese in BR. zh-TW gives "ZH-TW", zh-CN gives "ZH", pt-BR gives "PT-BR", pt-PT
     * gives "PT" and fr-FR gives "FR". Any exception falls back to "EN".
     */
    private static String getLanguageCode() {
        try {
            String languageCode = java.util.Locale.getDefault().getLanguage();
            String countryCode = java.util.Locale.getDefault().getCountry();
            // Chinese (HK/TW) and Brazilian Portuguese keep the full language tag
            if (TextUtils.equals(languageCode, "zh")) {
                if (TextUtils.equals(countryCode, "HK") || TextUtils.equals(countryCode, "TW")) {
                    return java.util.Locale.getDefault().toLanguageTag().toUpperCase();
                } else {
                    return languageCode.toUpperCase();
                }
            } else if (TextUtils.equals(languageCode, "pt")){
                if (TextUtils.equals(countryCode, "BR")) {
                    return java.util.Locale.getDefault().toLanguageTag().toUpperCase();
                } else {
                    return languageCode.toUpperCase();
                }
            }
            return languageCode.toUpperCase();
        } catch (Exception ignore) {}
        return "EN";
    }

}
