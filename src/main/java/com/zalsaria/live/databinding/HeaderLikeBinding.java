/*
 * Abstract binding for R.layout.header_like that exposes eight views as public final fields: two
 * ConstraintLayouts, two RecyclerViews, three TextViews and an ImageView. The constructor assigns
 * them once, from views the concrete subclass has already mapped and cast. Callers get an instance
 * only through the static factories. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, the bind overloads wrap an existing root, and the forms without
 * a component supply DataBindingUtil.getDefaultComponent().
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class HeaderLikeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clVisitor;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RecyclerView visitorHeaderRecycler;

  @NonNull
  public final TextView visitorTvNumber;

  @NonNull
  public final TextView visitorTvTotalCount;

  @NonNull
  public final ImageView visitorVBg;

  /**
   * The parameter order must match the concrete subclass's argument order; for example, the fifth
   * view argument is visitorHeaderRecycler, which the subclass takes from bindings[5].
   */
  protected HeaderLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLike,
      ConstraintLayout clVisitor,
      RecyclerView headerRecycler,
      TextView tvNumber,
      RecyclerView visitorHeaderRecycler,
      TextView visitorTvNumber,
      TextView visitorTvTotalCount,
      ImageView visitorVBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLike = clLike;
    this.clVisitor = clVisitor;
    this.headerRecycler = headerRecycler;
    this.tvNumber = tvNumber;
    this.visitorHeaderRecycler = visitorHeaderRecycler;
    this.visitorTvNumber = visitorTvNumber;
    this.visitorTvTotalCount = visitorTvTotalCount;
    this.visitorVBg = visitorVBg;
  }

  @NonNull
  public static HeaderLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the deprecated four-argument form with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderLikeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLikeBinding>inflateInternal(inflater, R.layout.header_like, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned detached.
    return ViewDataBinding.<HeaderLikeBinding>inflateInternal(inflater, R.layout.header_like, null, false, component);
  }

  @Deprecated
  public static HeaderLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderLikeBinding)bind(component, view, R.layout.header_like);
  }
}
