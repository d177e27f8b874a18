/*
 * Exposes the twelve tagged views of the include_video_passive_calling layout, including two
 * RippleView instances, as final fields, along with the static calls that create the binding. The
 * short inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * deprecated versions, which pass the layout resource to ViewDataBinding.inflateInternal or bind.
 * IncludeVideoPassiveCallingBindingImpl supplies the views to the constructor in its parameter
 * order.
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
import com.zalsaria.live.widget.RippleView;

public abstract class IncludeVideoPassiveCallingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAccept;

  @NonNull
  public final ImageView imgHang;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final RippleView rippleAccept;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * The parameter order is a contract with IncludeVideoPassiveCallingBindingImpl, which passes its
   * array slots 1 to 12 in this exact sequence. Both RippleView parameters share a type, so
   * swapping them would compile and still bind the wrong views.
   */
  protected IncludeVideoPassiveCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAccept,
      ImageView imgHang,
      ImageView imgIcon,
      ImageView imgLocation,
      RippleView ripple,
      RippleView rippleAccept,
      TextView tvAccept,
      TextView tvCalling,
      TextView tvDecline,
      TextView tvLocation,
      TextView tvName,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAccept = imgAccept;
    this.imgHang = imgHang;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.ripple = ripple;
    this.rippleAccept = rippleAccept;
    this.tvAccept = tvAccept;
    this.tvCalling = tvCalling;
    this.tvDecline = tvDecline;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static IncludeVideoPassiveCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false it stays
    // detached while still using root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeVideoPassiveCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeVideoPassiveCallingBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeVideoPassiveCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeVideoPassiveCallingBinding>inflateInternal(inflater, R.layout.include_video_passive_calling, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeVideoPassiveCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<IncludeVideoPassiveCallingBinding>inflateInternal(inflater, R.layout.include_video_passive_calling, null, false, component);
  }

  @Deprecated
  public static IncludeVideoPassiveCallingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource ID lets bind pick the matching binding class for the view.
    return (IncludeVideoPassiveCallingBinding)bind(component, view, R.layout.include_video_passive_calling);
  }
}
