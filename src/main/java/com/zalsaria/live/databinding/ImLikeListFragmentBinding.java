/*
 * Declares the view handles of the like list fragment layout, a RecyclerView and a
 * SwipeRefreshLayout, and the static entry points that produce a binding for that layout. The
 * short inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads. Those inflate R.layout.im_like_list_fragment or bind an existing view through
 * ViewDataBinding, and cast the result to this type.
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

public abstract class ImLikeListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Subclasses pass in the views already resolved from the layout; the fields are final, so they
   * stay fixed for the binding's life.
   */
  protected ImLikeListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refresh = refresh;
  }

  @NonNull
  public static ImLikeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImLikeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ImLikeListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImLikeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImLikeListFragmentBinding>inflateInternal(inflater, R.layout.im_like_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImLikeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ImLikeListFragmentBinding>inflateInternal(inflater, R.layout.im_like_list_fragment, null, false, component);
  }

  @Deprecated
  public static ImLikeListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImLikeListFragmentBinding)bind(component, view, R.layout.im_like_list_fragment);
  }
}
