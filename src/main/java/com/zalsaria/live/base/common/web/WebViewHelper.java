package com.zalsaria.live.base.common.web;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings shared by the app's web pages.
 */
public class WebViewHelper {

    /** Scripts, page storage and mixed content on, as the web pages and H5 games need. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /** A page has finished loading: its cookies are kept. */
    public static void onPageLoaded(WebView webView) {
        CookieManager.getInstance().flush();
    }
}
