/*
 * Gives typed access to the back image, MultiStateView, RecyclerView and SwipeRefreshLayout of
 * R.layout.get_coin_activity. Callers either inflate a new tree or bind one that is already
 * inflated. Each short overload adds DataBindingUtil's default component and forwards to the
 * deprecated component-taking overload. That overload asks ViewDataBinding for the concrete
 * subclass, which fills these final fields through the constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class GetCoinActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The concrete subclass passes zero for _localFieldCount and supplies the views in field order.
   */
  protected GetCoinActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack,
      MultiStateView multiView,
      RecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static GetCoinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GetCoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GetCoinActivityBinding bind(@NonNull View view) {
    // The view passed should be the root of a get_coin_activity tree, because the lookup is keyed
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetCoinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding rather than the parent, whatever attachToRoot is.
    return ViewDataBinding.<GetCoinActivityBinding>inflateInternal(inflater, R.layout.get_coin_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GetCoinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GetCoinActivityBinding>inflateInternal(inflater, R.layout.get_coin_activity, null, false, component);
  }

  @Deprecated
  public static GetCoinActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the lookup is tied to R.layout.get_coin_activity.
    return (GetCoinActivityBinding)bind(component, view, R.layout.get_coin_activity);
  }
}
