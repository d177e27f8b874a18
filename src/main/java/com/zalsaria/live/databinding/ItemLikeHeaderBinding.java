/*
 * Exposes the six views of item_like_header as final fields: a root ConstraintLayout, two
 * CircleImageViews and three TextViews. Creation always goes through one of two paths. inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.item_like_header, and bind
 * overloads reach ViewDataBinding.bind with the same id. Either path yields the layout's concrete
 * subclass, ItemLikeHeaderBindingImpl here. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent(), so an app-wide component set there applies to every call
 * that does not supply one.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public abstract class ItemLikeHeaderBinding extends ViewDataBinding {
  /**
   * A second CircleImageView besides imgIcon. It fills slot 2 of the subclass's mapped views.
   */
  @NonNull
  public final CircleImageView blur;

  /**
   * The layout's root, taken from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNumber;

  /**
   * Parameters arrive in alphabetical field order, blur first. The subclass must pass its casts in
   * exactly this order or views will land in the wrong fields.
   */
  protected ItemLikeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView blur, ConstraintLayout contentView, CircleImageView imgIcon, TextView tvName,
      TextView tvNew, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.contentView = contentView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ItemLikeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is free to be added
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLikeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLikeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is an Object here and is passed through to inflateInternal unchanged.
    return ViewDataBinding.<ItemLikeHeaderBinding>inflateInternal(inflater, R.layout.item_like_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLikeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLikeHeaderBinding>inflateInternal(inflater, R.layout.item_like_header, null, false, component);
  }

  /**
   * Works only on a view inflated from item_like_header. The library's result is cast to this
   * type.
   */
  public static ItemLikeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLikeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLikeHeaderBinding)bind(component, view, R.layout.item_like_header);
  }
}
