/*
 * Abstract binding type for the square layout variant with a list and pull-to-refresh, exposing a
 * RecyclerView and a SwipeRefreshLayout. Each inflate overload ends in ViewDataBinding's
 * inflateInternal with R.layout.fragment_square_no_vip. Each bind overload ends in
 * ViewDataBinding's bind with that same layout id. The overloads without a component parameter
 * pass DataBindingUtil's default component.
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

public abstract class FragmentSquareNoVipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Stores the two views found by the subclass; _localFieldCount goes to the base class to size
   * its observed-field table.
   */
  protected FragmentSquareNoVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentSquareNoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot says whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSquareNoVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSquareNoVipBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_square_no_vip layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareNoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through as the binding component for the new binding.
    return ViewDataBinding.<FragmentSquareNoVipBinding>inflateInternal(inflater, R.layout.fragment_square_no_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSquareNoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareNoVipBinding>inflateInternal(inflater, R.layout.fragment_square_no_vip, null, false, component);
  }

  @Deprecated
  public static FragmentSquareNoVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Safe to cast because the lookup is keyed by R.layout.fragment_square_no_vip.
    return (FragmentSquareNoVipBinding)bind(component, view, R.layout.fragment_square_no_vip);
  }
}
