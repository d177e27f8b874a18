/*
 * Holds the single tag TextView of the item_details_socre layout and provides static inflate and
 * bind entry points for it. The short overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take a component. Those inflate
 * R.layout.item_details_socre through inflateInternal, or cast the result of ViewDataBinding.bind
 * on an existing view.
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

public abstract class ItemDetailsSocreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  protected ItemDetailsSocreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemDetailsSocreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailsSocreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDetailsSocreBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from item_details_socre, since the binding is
    // looked up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailsSocreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsSocreBinding>inflateInternal(inflater, R.layout.item_details_socre, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailsSocreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so placing the returned root view is left to the caller.
    return ViewDataBinding.<ItemDetailsSocreBinding>inflateInternal(inflater, R.layout.item_details_socre, null, false, component);
  }

  @Deprecated
  public static ItemDetailsSocreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailsSocreBinding)bind(component, view, R.layout.item_details_socre);
  }
}
