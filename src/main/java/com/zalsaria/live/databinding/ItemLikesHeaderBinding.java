/*
 * Holds the four views of item_likes_header in final fields: blur, the root contentView, imgIcon
 * and tvContent. All four inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_likes_header. Both bind overloads reach ViewDataBinding.bind, so every instance
 * comes from the library and is the layout's concrete subclass, ItemLikesHeaderBindingImpl in this
 * document. Where a component is not given, DataBindingUtil.getDefaultComponent() is used.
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

public abstract class ItemLikesHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView blur;

  /**
   * Root of the layout, filled from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Fields are assigned only here. The subclass supplies already-cast views in this parameter
   * order.
   */
  protected ItemLikesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView blur, ConstraintLayout contentView, CircleImageView imgIcon,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.contentView = contentView;
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemLikesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLikesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the root's layout_ attributes be read
    // from that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLikesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLikesHeaderBinding>inflateInternal(inflater, R.layout.item_likes_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLikesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLikesHeaderBinding>inflateInternal(inflater, R.layout.item_likes_header, null, false, component);
  }

  /**
   * The view must come from item_likes_header, and the library result is cast to this type.
   */
  public static ItemLikesHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLikesHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLikesHeaderBinding)bind(component, view, R.layout.item_likes_header);
  }
}
