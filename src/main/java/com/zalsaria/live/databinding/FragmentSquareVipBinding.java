/*
 * Abstract binding type for the VIP square layout, exposing a RecyclerView and a
 * SwipeRefreshLayout as public final fields. The short inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_square_vip. A generated
 * subclass provides the located views through the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;

public abstract class FragmentSquareVipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Called only by subclasses with views already found in the inflated tree; _localFieldCount
   * sizes the base class's observed-field table.
   */
  protected FragmentSquareVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentSquareVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot controls whether the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSquareVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSquareVipBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_square_vip layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_square_vip and binds it, handing component through as the binding
    // component.
    return ViewDataBinding.<FragmentSquareVipBinding>inflateInternal(inflater, R.layout.fragment_square_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSquareVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareVipBinding>inflateInternal(inflater, R.layout.fragment_square_vip, null, false, component);
  }

  @Deprecated
  public static FragmentSquareVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_square_vip, so the returned binding is of this
    // type.
    return (FragmentSquareVipBinding)bind(component, view, R.layout.fragment_square_vip);
  }
}
