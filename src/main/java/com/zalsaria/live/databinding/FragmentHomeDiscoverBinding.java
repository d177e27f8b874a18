/*
 * Exposes the fragment_home_discover layout as typed fields: a MultiStateView, two RecyclerViews,
 * a SwipeRefreshLayout and an SVGA animation view. The public inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.fragment_home_discover to ViewDataBinding's inflateInternal or bind, which produce the
 * binding through the protected constructor. The five fields are final, so they hold the same
 * views for the binding's lifetime.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentHomeDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerLikes;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final SVGAImageView svgVip;

  /**
   * Parameters follow field order, with the two RecyclerViews passed as recycler and then
   * recyclerLikes. _localFieldCount tells ViewDataBinding how many observable fields it must
   * track.
   */
  protected FragmentHomeDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView,
      RecyclerView recycler,
      RecyclerView recyclerLikes,
      SwipeRefreshLayout refresh,
      SVGAImageView svgVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recycler = recycler;
    this.recyclerLikes = recyclerLikes;
    this.refresh = refresh;
    this.svgVip = svgVip;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // tree later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the top view are not applied at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeDiscoverBinding bind(@NonNull View view) {
    // The view must be the top of a fragment_home_discover tree, because that layout id is passed
    // down unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeDiscoverBinding>inflateInternal(inflater, R.layout.fragment_home_discover, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeDiscoverBinding>inflateInternal(inflater, R.layout.fragment_home_discover, null, false, component);
  }

  @Deprecated
  public static FragmentHomeDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding from the base bind to this type.
    return (FragmentHomeDiscoverBinding)bind(component, view, R.layout.fragment_home_discover);
  }
}
