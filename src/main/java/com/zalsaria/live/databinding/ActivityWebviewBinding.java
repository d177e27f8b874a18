/*
 * Exposes seven id-mapped views of activity_webview as final fields: a close ImageView, two
 * LinearLayouts, two ProgressBars, a WebView and a title TextView. The public inflate and bind
 * methods add DataBindingUtil's default component. They then call the deprecated overloads, which
 * pass R.layout.activity_webview to ViewDataBinding and cast the result. A subclass fills the
 * fields through the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout fullScreenContent;

  @NonNull
  public final ProgressBar loadProgressLayout;

  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final WebView loadWebview;

  @NonNull
  public final LinearLayout webViewContent;

  @NonNull
  public final TextView webViewTitle;

  /**
   * Two pairs share a type: the two LinearLayouts and the two ProgressBars. A subclass must pass
   * each pair in the declared order, because a swap still compiles but wires the wrong views.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv,
      LinearLayout fullScreenContent,
      ProgressBar loadProgressLayout,
      ProgressBar loadProgressbar,
      WebView loadWebview,
      LinearLayout webViewContent,
      TextView webViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.fullScreenContent = fullScreenContent;
    this.loadProgressLayout = loadProgressLayout;
    this.loadProgressbar = loadProgressbar;
    this.loadWebview = loadWebview;
    this.webViewContent = webViewContent;
    this.webViewTitle = webViewTitle;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component. The caller still decides whether the layout joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a binding for R.layout.activity_webview. The component argument may be null.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's binding class being this type.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
