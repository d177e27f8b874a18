/*
 * Typed binding for the web_view_manager layout, exposing its back container, progress bar, title
 * text and LollipopFixedWebView as final fields. The inflate overloads without a component
 * delegate to those taking DataBindingUtil's default component, which inflate the layout through
 * ViewDataBinding.inflateInternal. bind instead wraps a view that is already inflated. The
 * subclass fills the fields from the view tree.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.LollipopFixedWebView;

public abstract class WebViewManagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Each view field is assigned once here, so it keeps referring to the view found when the layout
   * was mapped.
   */
  protected WebViewManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout back, ProgressBar progress, TextView title, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.progress = progress;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments pass straight through, so attachToRoot true adds the
    // inflated layout to root.
    return ViewDataBinding.<WebViewManagerBinding>inflateInternal(inflater, R.layout.web_view_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and is
    // not attached anywhere.
    return ViewDataBinding.<WebViewManagerBinding>inflateInternal(inflater, R.layout.web_view_manager, null, false, component);
  }

  public static WebViewManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using this layout's id and casts the result to this type.
    return (WebViewManagerBinding)bind(component, view, R.layout.web_view_manager);
  }
}
