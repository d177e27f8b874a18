/*
 * Exposes two views of the splash_banner_activity layout, the ImageView imgBg and the TextView
 * tvView, and offers static factories that inflate that layout or bind to a view already inflated
 * from it. Every factory routes through ViewDataBinding.inflateInternal or its protected bind with
 * R.layout.splash_banner_activity, and a subclass fills both fields through the protected
 * constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class SplashBannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvView;

  /**
   * The two views are matched by position after the three ViewDataBinding arguments; their types
   * differ, so passing them swapped fails to compile.
   */
  protected SplashBannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg, TextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.tvView = tvView;
  }

  public static SplashBannerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view; with
   * true, the view is also added to root.
   */
  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBannerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashBannerActivityBinding)bind(component, view, R.layout.splash_banner_activity);
  }

  @Deprecated
  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SplashBannerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_banner_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching leave the returned root standalone until the caller adds it
    // somewhere.
    return (SplashBannerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_banner_activity, null, false, component);
  }
}
