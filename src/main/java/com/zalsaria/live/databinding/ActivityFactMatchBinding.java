/*
 * Holds five final view references for activity_fact_match, among them a CircleImageView and an
 * SVGAImageView, plus static factories that inflate the layout or attach to a view inflated from
 * it. Each overload without a component adds DataBindingUtil.getDefaultComponent() and forwards to
 * a deprecated overload. That overload calls ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_fact_match.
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
import com.zalsaria.live.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityFactMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final SVGAImageView svgBg;

  @NonNull
  public final TextView tvMatch;

  /**
   * Two parameters are plain ImageViews, so swapping imgClose and imgLike still compiles but
   * stores each view in the other's field.
   */
  protected ActivityFactMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, CircleImageView imgIcon, ImageView imgLike, SVGAImageView svgBg,
      TextView tvMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.imgLike = imgLike;
    this.svgBg = svgBg;
    this.tvMatch = tvMatch;
  }

  /**
   * Uses the default component, which is null when none was set.
   */
  public static ActivityFactMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFactMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFactMatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding.bind for the binding of view under this layout id and casts the result.
    return (ActivityFactMatchBinding)bind(component, view, R.layout.activity_fact_match);
  }

  @Deprecated
  @NonNull
  public static ActivityFactMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFactMatchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fact_match, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFactMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFactMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attachToRoot means the view gets no parent layout parameters and
    // is returned unattached.
    return (ActivityFactMatchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fact_match, null, false, component);
  }
}
