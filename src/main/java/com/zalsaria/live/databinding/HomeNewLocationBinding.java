/*
 * Gives typed access to the imgBack image, the recycler list and the refresh swipe layout of
 * home_new_location. inflate calls ViewDataBinding.inflateInternal with that layout id, and bind
 * attaches to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so all entry points end in those
 * two calls.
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

public abstract class HomeNewLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Holds the views found in the inflated tree; these fields are final and are set only here.
   */
  protected HomeNewLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack,
      RecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static HomeNewLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HomeNewLocationBinding bind(@NonNull View view) {
    // view must already be inflated from home_new_location.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNewLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot true, the tree is also added
    // to root.
    return ViewDataBinding.<HomeNewLocationBinding>inflateInternal(inflater, R.layout.home_new_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeNewLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeNewLocationBinding>inflateInternal(inflater, R.layout.home_new_location, null, false, component);
  }

  @Deprecated
  public static HomeNewLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeNewLocationBinding)bind(component, view, R.layout.home_new_location);
  }
}
