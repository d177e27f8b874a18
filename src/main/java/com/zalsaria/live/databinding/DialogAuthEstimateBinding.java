/*
 * Gives typed access to the fifteen views of the dialog_auth_estimate layout: four images, five
 * rate views, a RecyclerView, a RelativeLayout and four text views. Instances come from inflate,
 * which builds the tree from R.layout.dialog_auth_estimate through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an existing tree. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. A concrete subclass resolves the views and hands them to the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

/**
 * Callers read the view fields directly; nothing here sets content on them.
 */
public abstract class DialogAuthEstimateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLocation;

  /**
   * rate0 through rate4 are typed as plain View, so callers get only View methods on them without
   * a further cast.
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
   * The binding exposes the list view but sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order must match the order of the subclass's slot casts, since both follow the
   * same sequence from imgClose to tvTime.
   */
  protected DialogAuthEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      ImageView imgEdit,
      ImageView imgHeader,
      ImageView imgLocation,
      View rate0,
      View rate1,
      View rate2,
      View rate3,
      View rate4,
      RecyclerView recycler,
      RelativeLayout rlEdit,
      TextView tvEditCount,
      TextView tvName,
      TextView tvOk,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgEdit = imgEdit;
    this.imgHeader = imgHeader;
    this.imgLocation = imgLocation;
    this.rate0 = rate0;
    this.rate1 = rate1;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.recycler = recycler;
    this.rlEdit = rlEdit;
    this.tvEditCount = tvEditCount;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogAuthEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAuthEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAuthEstimateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAuthEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The R.layout.dialog_auth_estimate id is what ties the inflated tree to this binding type.
    return ViewDataBinding.<DialogAuthEstimateBinding>inflateInternal(inflater, R.layout.dialog_auth_estimate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAuthEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the root view has no layout parameters until it is attached elsewhere.
    return ViewDataBinding.<DialogAuthEstimateBinding>inflateInternal(inflater, R.layout.dialog_auth_estimate, null, false, component);
  }

  @Deprecated
  public static DialogAuthEstimateBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from dialog_auth_estimate; the cast fails for a view
    // from another layout.
    return (DialogAuthEstimateBinding)bind(component, view, R.layout.dialog_auth_estimate);
  }
}
