/*
 * Gives typed access to five views of hot_anchor_plaza_layout: a MultiStateView, a RecyclerView, a
 * SwipeRefreshLayout and two RelativeLayouts. inflate calls ViewDataBinding.inflateInternal with
 * that layout id, and bind attaches to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, so every entry
 * point meets in those two library calls.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class HotAnchorPlazaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlListTopBtn;

  @NonNull
  public final RelativeLayout rlQuickCall;

  /**
   * Holds the views found in the inflated tree. Each final field is set only here and has the type
   * the layout declares.
   */
  protected HotAnchorPlazaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView,
      RecyclerView recycler,
      SwipeRefreshLayout refresh,
      RelativeLayout rlListTopBtn,
      RelativeLayout rlQuickCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rlListTopBtn = rlListTopBtn;
    this.rlQuickCall = rlQuickCall;
  }

  @NonNull
  public static HotAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HotAnchorPlazaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotAnchorPlazaLayoutBinding>inflateInternal(inflater, R.layout.hot_anchor_plaza_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HotAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<HotAnchorPlazaLayoutBinding>inflateInternal(inflater, R.layout.hot_anchor_plaza_layout, null, false, component);
  }

  @Deprecated
  public static HotAnchorPlazaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding for this layout id and applies it to view. The cast holds only
    // for a view inflated from hot_anchor_plaza_layout.
    return (HotAnchorPlazaLayoutBinding)bind(component, view, R.layout.hot_anchor_plaza_layout);
  }
}
