/*
 * Abstract binding type for the item_exchange layout. It exposes two image views and two text
 * views as final fields, and gives static factories for inflating or binding. The short overloads
 * add DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding with R.layout.item_exchange, which produces the generated
 * subclass. The constructor is the only place the fields are set, so the views a binding refers to
 * stay fixed for its lifetime.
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

public abstract class ItemExchangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  /**
   * Invoked by the generated subclass with views taken from its bindings array. _localFieldCount
   * is forwarded unchanged to ViewDataBinding.
   */
  protected ItemExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHot,
      ImageView imgIcon,
      TextView tvBottom,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHot = imgHot;
    this.imgIcon = imgIcon;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated tree is added to root, and
    // with false root only shapes the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExchangeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, and that view must be the root of item_exchange.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which generated subclass to build.
    return ViewDataBinding.<ItemExchangeBinding>inflateInternal(inflater, R.layout.item_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExchangeBinding>inflateInternal(inflater, R.layout.item_exchange, null, false, component);
  }

  @Deprecated
  public static ItemExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view belongs to some other layout.
    return (ItemExchangeBinding)bind(component, view, R.layout.item_exchange);
  }
}
