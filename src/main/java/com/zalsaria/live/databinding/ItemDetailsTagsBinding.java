/*
 * Exposes a RecyclerView and a title TextView from the item_details_tags layout as public fields.
 * The static overloads without a component argument fetch DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. Those inflate R.layout.item_details_tags with
 * inflateInternal, or cast the binding that ViewDataBinding.bind finds for an existing view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class ItemDetailsTagsBinding extends ViewDataBinding {
  /**
   * Public and final, so callers configure the list directly on this reference; the binding itself
   * binds no data to it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  protected ItemDetailsTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDetailsTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through; with true, the inflated view is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDetailsTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailsTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsTagsBinding>inflateInternal(inflater, R.layout.item_details_tags, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailsTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the view.
    return ViewDataBinding.<ItemDetailsTagsBinding>inflateInternal(inflater, R.layout.item_details_tags, null, false, component);
  }

  @Deprecated
  public static ItemDetailsTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailsTagsBinding)bind(component, view, R.layout.item_details_tags);
  }
}
