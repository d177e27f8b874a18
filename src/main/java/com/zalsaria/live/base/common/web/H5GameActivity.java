/*
 * Shows a web page in a WebView, opened through one of the static start methods, which pass the
 * address and an optional title as intent extras. initView uses the values that initData reads, so
 * initData must run first. initView loads the address and installs two clients: the chrome client
 * stretches a progress strip as the page loads and swaps a full-screen view in and out, and the
 * view client offers each navigation to deep-link handling before loading it in the same WebView.
 * The back key closes the full-screen view first, then steps back through history, then finishes,
 * and finishing posts a string event on the default EventBus.
 */
package com.zalsaria.live.base.common.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.ActivityWebviewBinding;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.R;

import org.greenrobot.eventbus.EventBus;

public class H5GameActivity extends BaseActivity<ActivityWebviewBinding> {

    /**
     * Holds the view the page asked to show full screen; non-null means full-screen mode is
     * active, which onShowCustomView, onHideCustomView and onKeyDown all test.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String basicUrl;
    private String failUrl;
    private String mTitle;
    /**
     * Width of the progress layout in pixels, captured once before the first draw; it stays 0
     * until then, and onProgressChanged treats 0 as unknown.
     */
    private int progressBarWidth = 0;
    private boolean hasMeasured = false;

    private static String INTENT_URL = "url";
    private static String INTENT_TITLE = "title";


    /**
     * Runs as a pre-draw listener that stays registered, so it is called before every draw but
     * reads the measured width only the first time; returning true lets each draw go ahead.
     */
    private boolean measureProgressWidth() {
        if (!hasMeasured) {
            progressBarWidth = mBinding.loadProgressLayout.getMeasuredWidth();
            hasMeasured = true;
        }
        return true;
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5GameActivity.class);
        // Starting an activity from a non-activity context needs NEW_TASK; an activity context
        // keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5GameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Every exit goes through here, the close button and the back key at the start of history
        // alike, so the event is posted each time the screen closes.
        super.finish();
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }


    private WebChromeClient mWebChromeClient;

    public boolean handlerProtocol(String url) {
        // Returns true only when DeepLinkUtils reports that it opened the url itself; otherwise
        // the caller loads it in the WebView.
        boolean hasHandle = DeepLinkUtils.openUrl(this, url);
        if (hasHandle) {
            return true;
        }
        return false;
    }

    @Override
    protected int getContentView() {
        // layout resource of the web view screen
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            basicUrl = getIntent().getStringExtra(INTENT_URL);
            mTitle = getIntent().getStringExtra(INTENT_TITLE);
        }
    }


    @Override
    protected void initView() {
        systemBar();
        mBinding.loadProgressLayout.setVisibility(View.VISIBLE);
        // The layout has no measured width until it is laid out, so the width is read in a
        // pre-draw callback rather than here.
        mBinding.loadProgressLayout.getViewTreeObserver().addOnPreDrawListener(H5GameActivity.this::measureProgressWidth);
        mBinding.webViewTitle.setText(mTitle);
        mBinding.closeIv.setOnClickListener(this::onCloseClicked);
        WebViewHelper.setupWebView(mBinding.loadWebview);
        // A missing or empty url loads nothing, leaving the WebView blank.
        if (!ObjectUtils.isEmpty(basicUrl)) {
            mBinding.loadWebview.loadUrl(basicUrl);
        }
        mBinding.loadWebview.getSettings().setSupportZoom(true);
        mBinding.loadWebview.getSettings().setBuiltInZoomControls(true);
        mBinding.loadWebview.getSettings().setUseWideViewPort(true);
        mBinding.loadWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBinding.loadWebview.getSettings().setLoadWithOverviewMode(true);

        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ViewGroup.LayoutParams layoutParams = mBinding.loadProgressbar.getLayoutParams();
                // At 100 the whole progress layout is hidden; only initView makes it visible, so
                // later page loads in this screen show no progress.
                if (newProgress == 100) {
                    mBinding.loadProgressLayout.setVisibility(View.GONE);
                } else {
                    // Before the width is known, or at 0 progress, a fixed width of 100 pixels is
                    // used. Example: width 1000 and progress 35 give 1000 * 35 / 100 = 350 pixels;
                    // multiplying first keeps the integer division from dropping 35 / 100 to 0.
                    if (progressBarWidth == 0 || newProgress == 0){
                        layoutParams.width = 100;
                    }else {
                        layoutParams.width = progressBarWidth * newProgress / 100;
                    }
                    mBinding.loadProgressbar.setLayoutParams(layoutParams);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // A second request while a view is already shown is refused by telling its
                // callback at once that it is hidden.
                if (!ObjectUtils.isNull(customView)) {
                    callback.onCustomViewHidden();
                } else {
                    mBinding.fullScreenContent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    mBinding.webViewContent.setVisibility(View.GONE);
                    mBinding.fullScreenContent.setVisibility(View.VISIBLE);
                    mBinding.fullScreenContent.bringToFront();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The web content is shown again even when no custom view is set. The view is
                // detached and cleared before the callback is told, and a failing callback is only
                // logged.
                mBinding.webViewContent.setVisibility(View.VISIBLE);
                if (ObjectUtils.isNull(customView)) {
                    return;
                }
                customView.setVisibility(View.GONE);
                mBinding.fullScreenContent.removeView(customView);
                customView = null;
                mBinding.fullScreenContent.setVisibility(View.GONE);
                try {
                    if (!ObjectUtils.isNull(customViewCallback)) {
                        customViewCallback.onCustomViewHidden();
                    }
                } catch (Throwable e) {
                    LogUtils.error(e);
                }
            }
        };
        mBinding.loadWebview.setWebChromeClient(mWebChromeClient);

        mBinding.loadWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoadingC(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each page start so that only an error from the current load is left
                // for onPageFinished to log.
                failUrl = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    LogUtils.info("onPageFinished,failUrl:" + failUrl + ",url:" + url);
                    super.onPageFinished(view, url);
                    // Wrapped so that a failure in WebViewHelper.onPageLoaded is logged instead of
                    // escaping the callback.
                    WebViewHelper.onPageLoaded(view);
                } catch (Throwable e) {
                    LogUtils.error(e);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                LogUtils.info("onReceivedSslError:" + error);
                AlertDialog.Builder builder = new AlertDialog.Builder(H5GameActivity.this);
                // string resources: certificate warning message and OK button; every choice
                // cancels the load
                String message = H5GameActivity.this.getString(R.string.ssl_error_message);
                builder.setMessage(message);
                builder.setPositiveButton(H5GameActivity.this.getString(R.string.dialog_ok), (dialog, which) -> handler.cancel());
                builder.setNegativeButton(H5GameActivity.this.getString(R.string.cancel), (dialog, which) -> handler.cancel());
                // The back key is acted on when it is released: the load is cancelled, the dialog
                // dismissed, and returning true consumes the key; other keys keep the default
                // handling.
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                builder.create().show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.info("onReceivedError:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                // Records the failing address for the log line in onPageFinished; nothing else is
                // shown to the user.
                failUrl = failingUrl;
            }

        });
        mBinding.loadWebview.setDownloadListener(new DownloadStarter(this));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }


    /**
     * Always returns true, so the WebView never follows a link on its own: deep links go to
     * handlerProtocol, and every other url is loaded explicitly into this view.
     */
    protected boolean shouldOverrideUrlLoadingC(WebView view, String url) {
        if (handlerProtocol(url)) return true;
        view.loadUrl(url);
        return true;
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is taken out of its parent before it is cleared and destroyed. Any
            // failure in these steps is logged, so the fields are still cleared and
            // super.onDestroy still runs.
            mBinding.webViewContent.removeView(mBinding.loadWebview);
            mBinding.loadWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.loadWebview.stopLoading();
            mBinding.loadWebview.getSettings().setJavaScriptEnabled(false);
            mBinding.loadWebview.clearHistory();
            mBinding.loadWebview.clearView();
            mBinding.loadWebview.removeAllViews();
            mBinding.loadWebview.destroy();
        } catch (Throwable e) {
            LogUtils.error(e);
        }
        customView = null;
        customViewCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down in a fixed order: close the full-screen view, then go back
        // in history, then finish. Both branches consume the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (!ObjectUtils.isNull(customView)) {
                    mWebChromeClient.onHideCustomView();
                    return true;
                } else {
                    if (mBinding.loadWebview.canGoBack()) {
                        mBinding.loadWebview.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
