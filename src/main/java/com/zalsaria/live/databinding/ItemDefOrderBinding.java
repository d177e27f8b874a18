/*
 * Holds typed references to twelve tagged views of the item_def_order layout (two ImageViews, two
 * LinearLayouts and eight TextViews) and the static entry points that inflate or bind it. The
 * short inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which give R.layout.item_def_order to ViewDataBinding.inflateInternal or bind. Each
 * field is final and set once in the constructor.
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

public abstract class ItemDefOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgJump;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Callers must pass the views in this order. With eight TextView parameters in a row, a
   * misordered call still compiles but fills, for example, tvState with the view meant for tvTime.
   */
  protected ItemDefOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgJump,
      ImageView imgState,
      LinearLayout llContent,
      LinearLayout llDetail,
      TextView tvContent,
      TextView tvContinue,
      TextView tvFeedback,
      TextView tvFrom,
      TextView tvOrderId,
      TextView tvState,
      TextView tvTime,
      TextView tvValue) {
    // The superclass records the component, root and observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgJump = imgJump;
    this.imgState = imgState;
    this.llContent = llContent;
    this.llDetail = llDetail;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvFeedback = tvFeedback;
    this.tvFrom = tvFrom;
    this.tvOrderId = tvOrderId;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemDefOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false it stays detached, and root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDefOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDefOrderBinding bind(@NonNull View view) {
    // Binds a view that already contains this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDefOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDefOrderBinding>inflateInternal(inflater, R.layout.item_def_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDefOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply.
    return ViewDataBinding.<ItemDefOrderBinding>inflateInternal(inflater, R.layout.item_def_order, null, false, component);
  }

  @Deprecated
  public static ItemDefOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDefOrderBinding)bind(component, view, R.layout.item_def_order);
  }
}
