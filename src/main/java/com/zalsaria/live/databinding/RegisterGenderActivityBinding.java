/*
 * Holds typed references to the ten views of the register_gender_activity layout: three
 * ImageViews, a progress LinearLayout, two RelativeLayouts, two TextViews and two plain Views.
 * Callers get an instance from the static methods. The non-deprecated inflate and bind methods add
 * DataBindingUtil's default component and pass on to deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with R.layout.register_gender_activity. The protected
 * constructor assigns every final field once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class RegisterGenderActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  /**
   * imgManCheck and imgWomenCheck are two independent ImageViews. Nothing here links their states,
   * so any choice between them must be kept in order by the caller.
   */
  @NonNull
  public final ImageView imgManCheck;

  @NonNull
  public final ImageView imgWomenCheck;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * rlManBg and rlWomanBg are RelativeLayouts, so RelativeLayout methods can be called on them
   * without a cast.
   */
  @NonNull
  public final RelativeLayout rlManBg;

  @NonNull
  public final RelativeLayout rlWomanBg;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvSkip;

  /**
   * viewPEnd and viewPStart are plain Views. Anything beyond View methods needs a cast.
   */
  @NonNull
  public final View viewPEnd;

  @NonNull
  public final View viewPStart;

  /**
   * Argument order matches the slot order the subclass reads. Swapping two same-typed parameters
   * would compile but bind the wrong views.
   */
  protected RegisterGenderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack,
      ImageView imgManCheck,
      ImageView imgWomenCheck,
      LinearLayout llProgress,
      RelativeLayout rlManBg,
      RelativeLayout rlWomanBg,
      TextView tvContinueBtn,
      TextView tvSkip,
      View viewPEnd,
      View viewPStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgManCheck = imgManCheck;
    this.imgWomenCheck = imgWomenCheck;
    this.llProgress = llProgress;
    this.rlManBg = rlManBg;
    this.rlWomanBg = rlWomanBg;
    this.tvContinueBtn = tvContinueBtn;
    this.tvSkip = tvSkip;
    this.viewPEnd = viewPEnd;
    this.viewPStart = viewPStart;
  }

  @NonNull
  public static RegisterGenderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component. The four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterGenderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated register_gender_activity tree instead of inflating a new one.
   */
  public static RegisterGenderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterGenderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterGenderActivityBinding>inflateInternal(inflater, R.layout.register_gender_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RegisterGenderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, with no container layout
    // params.
    return ViewDataBinding.<RegisterGenderActivityBinding>inflateInternal(inflater, R.layout.register_gender_activity, null, false, component);
  }

  @Deprecated
  public static RegisterGenderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegisterGenderActivityBinding)bind(component, view, R.layout.register_gender_activity);
  }
}
