/*
 * Declares the boost cancel screen binding: seven final view fields, including an SVGAImageView,
 * each set once by the constructor. Static bind and inflate helpers end in ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_boost_cancel, followed by a cast to this type. The
 * overloads without a component use DataBindingUtil's default one.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import com.zalsaria.live.R;

public abstract class ActivityBoostCancelBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final SVGAImageView svgImage;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvBoostTitle;

  @NonNull
  public final View v1;

  /**
   * Views must be passed in the listed order; _localFieldCount is the number of observed fields a
   * subclass tracks.
   */
  protected ActivityBoostCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imgBack, ImageView imgBoost, SVGAImageView svgImage,
      TextView tvBoost, TextView tvBoostTitle, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imgBack = imgBack;
    this.imgBoost = imgBoost;
    this.svgImage = svgImage;
    this.tvBoost = tvBoost;
    this.tvBoostTitle = tvBoostTitle;
    this.v1 = v1;
  }

  /**
   * The view must be the root of an activity_boost_cancel layout; a binding of another type makes
   * the cast fail.
   */
  public static ActivityBoostCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostCancelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoostCancelBinding)ViewDataBinding.bind(component, view, R.layout.activity_boost_cancel);
  }

  @NonNull
  public static ActivityBoostCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller still has to add the
   * returned root view.
   */
  @NonNull
  public static ActivityBoostCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoostCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no layout params from a parent.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBoostCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBoostCancelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_cancel, root, attachToRoot, component);
  }
}
