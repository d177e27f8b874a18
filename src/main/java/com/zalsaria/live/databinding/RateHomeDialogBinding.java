/*
 * Holds typed references to the seventeen views of the rate_home_dialog layout: a close ImageView,
 * four numbered ImageViews, a LinearLayout, five rate Views, four reason-layout Views, a TextView
 * and one more plain View. The non-deprecated inflate and bind methods add DataBindingUtil's
 * default component and pass on to deprecated overloads. Those overloads call ViewDataBinding's
 * inflateInternal or bind with R.layout.rate_home_dialog. The protected constructor assigns every
 * field once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class RateHomeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  /**
   * iv1 to iv4 are four separate final fields, not an array, so code that handles them together
   * has to list them by name.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout llEditText;

  /**
   * rate0 to rate4 are five Views kept without a narrower type, so setting images or text on them
   * needs a cast to the real class.
   */
  @NonNull
  public final View rate0;

  @NonNull
  public final View rate1;

  @NonNull
  public final View rate2;

  @NonNull
  public final View rate3;

  @NonNull
  public final View rate4;

  /**
   * reasonLayout1 to reasonLayout4 are likewise plain Views, so the same cast is needed.
   */
  @NonNull
  public final View reasonLayout1;

  @NonNull
  public final View reasonLayout2;

  @NonNull
  public final View reasonLayout3;

  @NonNull
  public final View reasonLayout4;

  @NonNull
  public final TextView tvOk;

  /**
   * The field is named view. The view parameter of the static bind methods is a different thing,
   * since static code cannot reach this field.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order must match the order in which the subclass passes its bindings slots. Swapping
   * two arguments of the same type would still compile but would wire up the wrong views.
   */
  protected RateHomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      ImageView iv1,
      ImageView iv2,
      ImageView iv3,
      ImageView iv4,
      LinearLayout llEditText,
      View rate0,
      View rate1,
      View rate2,
      View rate3,
      View rate4,
      View reasonLayout1,
      View reasonLayout2,
      View reasonLayout3,
      View reasonLayout4,
      TextView tvOk,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.llEditText = llEditText;
    this.rate0 = rate0;
    this.rate1 = rate1;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.reasonLayout1 = reasonLayout1;
    this.reasonLayout2 = reasonLayout2;
    this.reasonLayout3 = reasonLayout3;
    this.reasonLayout4 = reasonLayout4;
    this.tvOk = tvOk;
    this.view = view;
  }

  @NonNull
  public static RateHomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from rate_home_dialog instead of inflating a new one.
   */
  public static RateHomeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RateHomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RateHomeDialogBinding>inflateInternal(inflater, R.layout.rate_home_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RateHomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root comes back detached, without container layout params.
    return ViewDataBinding.<RateHomeDialogBinding>inflateInternal(inflater, R.layout.rate_home_dialog, null, false, component);
  }

  @Deprecated
  public static RateHomeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RateHomeDialogBinding)bind(component, view, R.layout.rate_home_dialog);
  }
}
