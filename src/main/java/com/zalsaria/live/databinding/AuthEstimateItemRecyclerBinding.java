/*
 * Exposes the TextView and CheckBox of the auth_estimate_item_recycler layout, plus ways to obtain
 * them by inflating the layout or binding an existing root view. The overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads call into ViewDataBinding to inflate R.layout.auth_estimate_item_recycler or to look
 * up the binding of a view already inflated from it.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class AuthEstimateItemRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView aliveTypeTv;

  /**
   * Holds a CheckBox, not the layout's root view; the concrete binding keeps the root LinearLayout
   * separately.
   */
  @NonNull
  public final CheckBox rootLayout;

  /**
   * The parameter order must match the array slots the concrete binding passes: aliveTypeTv from
   * slot 1, rootLayout from slot 2.
   */
  protected AuthEstimateItemRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aliveTypeTv,
      CheckBox rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliveTypeTv = aliveTypeTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AuthEstimateItemRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the inflated root proper layout parameters
    // without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthEstimateItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AuthEstimateItemRecyclerBinding bind(@NonNull View view) {
    // Works only on a view that is the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthEstimateItemRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding and returns the binding built for
    // R.layout.auth_estimate_item_recycler.
    return ViewDataBinding.<AuthEstimateItemRecyclerBinding>inflateInternal(inflater, R.layout.auth_estimate_item_recycler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthEstimateItemRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and its layout attributes have no
    // parent to resolve against.
    return ViewDataBinding.<AuthEstimateItemRecyclerBinding>inflateInternal(inflater, R.layout.auth_estimate_item_recycler, null, false, component);
  }

  @Deprecated
  public static AuthEstimateItemRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthEstimateItemRecyclerBinding)bind(component, view, R.layout.auth_estimate_item_recycler);
  }
}
