/*
 * Abstract binding for R.layout.header_nation_item that exposes one TextView, tvTitle, as a public
 * final field set in the constructor. Instances come from the static factories. The inflate
 * overloads give the layout id to ViewDataBinding.inflateInternal, the bind overloads wrap a root
 * view already inflated from this layout, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class HeaderNationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle arrives already cast by the concrete subclass from its mapped array.
   */
  protected HeaderNationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HeaderNationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderNationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderNationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderNationItemBinding>inflateInternal(inflater, R.layout.header_nation_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderNationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without layout
    // params from a parent.
    return ViewDataBinding.<HeaderNationItemBinding>inflateInternal(inflater, R.layout.header_nation_item, null, false, component);
  }

  @Deprecated
  public static HeaderNationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds in place, so no new views are created.
    return (HeaderNationItemBinding)bind(component, view, R.layout.header_nation_item);
  }
}
