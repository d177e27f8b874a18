/*
 * Wraps the tvTag TextView of the item_details_tag_linear layout in a typed binding and supplies
 * static inflate and bind entry points. Each overload without a component argument resolves
 * DataBindingUtil.getDefaultComponent() and calls its deprecated twin. The twin inflates
 * R.layout.item_details_tag_linear via inflateInternal, or casts what ViewDataBinding.bind returns
 * for an existing view.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemDetailsTagLinearBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  protected ItemDetailsTagLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemDetailsTagLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailsTagLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the component overload with no parent, so the root view is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDetailsTagLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailsTagLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsTagLinearBinding>inflateInternal(inflater, R.layout.item_details_tag_linear, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailsTagLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsTagLinearBinding>inflateInternal(inflater, R.layout.item_details_tag_linear, null, false, component);
  }

  @Deprecated
  public static ItemDetailsTagLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind yields a binding for this layout; it is not checked at compile time.
    return (ItemDetailsTagLinearBinding)bind(component, view, R.layout.item_details_tag_linear);
  }
}
