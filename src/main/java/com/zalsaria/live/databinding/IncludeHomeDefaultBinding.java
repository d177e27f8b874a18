/*
 * Exposes the RecyclerView, SwipeRefreshLayout and empty-state view of the include_home_default
 * layout, plus static factories that inflate or bind it. The short overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * ViewDataBinding and cast the result to this class.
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

public abstract class IncludeHomeDefaultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as a plain View, so this field offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * The views arrive in slot order from the implementing class and are kept in final fields for
   * the binding's lifetime.
   */
  protected IncludeHomeDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static IncludeHomeDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; with attachToRoot true, the inflated layout is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeHomeDefaultBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHomeDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHomeDefaultBinding>inflateInternal(inflater, R.layout.include_home_default, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeHomeDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeHomeDefaultBinding>inflateInternal(inflater, R.layout.include_home_default, null, false, component);
  }

  @Deprecated
  public static IncludeHomeDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeHomeDefaultBinding)bind(component, view, R.layout.include_home_default);
  }
}
