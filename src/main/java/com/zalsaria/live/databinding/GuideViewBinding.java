/*
 * Abstract binding for R.layout.guide_view that holds three ConstraintLayout children as public
 * final fields, which the concrete subclass assigns once through the constructor. The static
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal to create a new tree and
 * binding. The bind overloads attach to a view already inflated from this layout. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class GuideViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClick;

  @NonNull
  public final ConstraintLayout clHorizontal;

  @NonNull
  public final ConstraintLayout clVertical;

  /**
   * _localFieldCount is the number of observable slots the superclass allocates; the subclass
   * passes 0.
   */
  protected GuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClick,
      ConstraintLayout clHorizontal,
      ConstraintLayout clVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClick = clClick;
    this.clHorizontal = clHorizontal;
    this.clVertical = clVertical;
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideViewBinding>inflateInternal(inflater, R.layout.guide_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent and attachToRoot false to the four-argument form.
    return ViewDataBinding.<GuideViewBinding>inflateInternal(inflater, R.layout.guide_view, null, false, component);
  }

  @Deprecated
  public static GuideViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view rather than inflating, and passes the layout id along with it.
    return (GuideViewBinding)bind(component, view, R.layout.guide_view);
  }
}
