/*
 * Holds typed references to the eight views of the register_birthday_activiy layout: a
 * FrameLayout, a back ImageView, a progress LinearLayout, three TextViews and two plain Views.
 * Callers get an instance from the static methods. The non-deprecated inflate and bind methods add
 * DataBindingUtil's default component and pass on to deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with R.layout.register_birthday_activiy. The protected
 * constructor assigns every final field once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class RegisterBirthdayActiviyBinding extends ViewDataBinding {
  /**
   * fragmenFragment is the only FrameLayout here. The name follows the field as declared.
   */
  @NonNull
  public final FrameLayout fragmenFragment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSkip;

  /**
   * viewPEnd and viewPStart are held as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View viewPEnd;

  @NonNull
  public final View viewPStart;

  /**
   * Parameters arrive in the order the subclass reads its slots, and each one is stored unchanged
   * in the field of the same name.
   */
  protected RegisterBirthdayActiviyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmenFragment,
      ImageView imgBack,
      LinearLayout llProgress,
      TextView tvContinueBtn,
      TextView tvDate,
      TextView tvSkip,
      View viewPEnd,
      View viewPStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmenFragment = fragmenFragment;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.tvContinueBtn = tvContinueBtn;
    this.tvDate = tvDate;
    this.tvSkip = tvSkip;
    this.viewPEnd = viewPEnd;
    this.viewPStart = viewPStart;
  }

  @NonNull
  public static RegisterBirthdayActiviyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component. The deprecated four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterBirthdayActiviyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a tree that was already inflated from this layout instead of inflating a new one.
   */
  public static RegisterBirthdayActiviyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterBirthdayActiviyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterBirthdayActiviyBinding>inflateInternal(inflater, R.layout.register_birthday_activiy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RegisterBirthdayActiviyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root is returned detached, and the caller attaches
    // it, for example with setContentView.
    return ViewDataBinding.<RegisterBirthdayActiviyBinding>inflateInternal(inflater, R.layout.register_birthday_activiy, null, false, component);
  }

  @Deprecated
  public static RegisterBirthdayActiviyBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegisterBirthdayActiviyBinding)bind(component, view, R.layout.register_birthday_activiy);
  }
}
