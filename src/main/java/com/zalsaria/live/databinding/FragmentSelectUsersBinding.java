/*
 * Holds the three views of the fragment_select_users layout: a MultiStateView, a RecyclerView and
 * a SwipeRefreshLayout. The binding is created by binding an inflated view or by inflating the
 * layout. Each factory overload ends in the library's bind or inflateInternal with
 * R.layout.fragment_select_users, and the shorter ones only add the default component.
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
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentSelectUsersBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Stores the views the subclass located and cast. Arguments are matched by position, so the
   * subclass must pass them in the order of this signature.
   */
  protected FragmentSelectUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView, RecyclerView recycler, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  /**
   * Wraps a view inflated from fragment_select_users using the default component.
   */
  public static FragmentSelectUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectUsersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectUsersBinding)bind(component, view, R.layout.fragment_select_users);
  }

  /**
   * The inflated root is added to root only when attachToRoot is true; otherwise root, if
   * non-null, only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectUsersBinding)inflateInternal(inflater, R.layout.fragment_select_users, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a hierarchy.
    return (FragmentSelectUsersBinding)inflateInternal(inflater, R.layout.fragment_select_users, null, false, component);
  }
}
