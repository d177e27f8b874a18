/*
 * Provides typed access to three views of item_limited_select: imgIcon, imgSelected and tvTitle,
 * stored in final fields set once in the constructor. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_limited_select, and both bind overloads reach
 * ViewDataBinding.bind. The library therefore creates each instance, and its concrete type is
 * decided by the mapper for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemLimitedSelectBinding extends ViewDataBinding {
  /**
   * None of the three fields is the root, which callers reach through getRoot().
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns the views it is given. Finding and casting them is left to the concrete subclass.
   */
  protected ItemLimitedSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgSelected, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgSelected = imgSelected;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLimitedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLimitedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLimitedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLimitedSelectBinding>inflateInternal(inflater, R.layout.item_limited_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLimitedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLimitedSelectBinding>inflateInternal(inflater, R.layout.item_limited_select, null, false, component);
  }

  /**
   * The view must be inflated from item_limited_select, and the result is cast to this type.
   */
  public static ItemLimitedSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLimitedSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLimitedSelectBinding)bind(component, view, R.layout.item_limited_select);
  }
}
