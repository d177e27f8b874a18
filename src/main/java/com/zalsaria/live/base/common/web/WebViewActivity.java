/*
 * Opens the URL passed in the start intent inside an in-app web view, or hands a URL to the
 * device's browser through the static helpers. The intent's title heads the screen, and the page's
 * own title replaces it only when that is empty. Every link the page follows is first offered to
 * DeepLinkUtils, downloads go to DownloadStarter, and the web view is stopped and destroyed with
 * the screen.
 */
package com.zalsaria.live.base.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.databinding.WebViewManagerBinding;
import com.zalsaria.live.widget.DeepLinkUtils;

/**
 * Shows one web page (terms, privacy, help, payment pages) with its title and a load bar. Links
 * the app knows (deep links) open the app's own screens; the back key goes back in the page's
 * history first.
 */
public class WebViewActivity extends BaseActivity<WebViewManagerBinding> {
    private static final String INTENT_URL = "url";
    private static final String INTENT_TITLE = "title";

    private String url;
    private String title;

    public static Intent getStartIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A context that is not an activity, such as the application context, has no task to start
        // into, so the new-task flag is needed for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        return intent;
    }

    public static void start(Context context, String url) {
        // An empty title lets the page's own title fill the header once it arrives.
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(getStartIntent(context, url, title));
    }

    /** An intent that opens {@code url} in the device's browser. */
    public static Intent getStartIntentOut(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens {@code url} in the device's browser. */
    public static void startOut(Context context, String url) {
        try {
            context.startActivity(getStartIntentOut(context, url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.web_view_manager;
    }

    @Override
    protected void initView() {
        systemBar();
        url = getIntent().getStringExtra(INTENT_URL);
        title = getIntent().getStringExtra(INTENT_TITLE);
        mBinding.title.setText(title);
        mBinding.back.setOnClickListener(v -> finish());
        // Settings are applied here, before initData calls loadUrl.
        WebViewHelper.setupWebView(mBinding.webView);
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while loading and hides at 100; for example, 60 keeps it visible
                // and 100 hides it.
                mBinding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Only when the intent brought no title does the page's title take over the
                // header.
                if (TextUtils.isEmpty(title)) {
                    mBinding.title.setText(pageTitle);
                }
            }
        });
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning true keeps the web view from loading the link itself; false lets it
                // load in place.
                return DeepLinkUtils.openUrl(WebViewActivity.this, link);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                WebViewHelper.onPageLoaded(view);
            }
        });
        mBinding.webView.setDownloadListener(new DownloadStarter(this));
    }

    @Override
    protected void initData() {
        // A null or empty url leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps through the page's history first, and the screen closes only when there is no
        // earlier page.
        if (mBinding != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            // The web view is stopped and destroyed before super.onDestroy, while the binding
            // still refers to it.
            mBinding.webView.stopLoading();
            mBinding.webView.destroy();
        }
        super.onDestroy();
    }
}
