/*
 * Gives typed access to the views of the item_im_recommend layout through final fields that the
 * constructor sets once and never changes. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. The object returned is the concrete subclass built for that layout,
 * ItemImRecommendBindingImpl in this document. Overloads with no component argument take
 * DataBindingUtil.getDefaultComponent(), which is null unless the app has set one.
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

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public abstract class ItemImRecommendBinding extends ViewDataBinding {
  /**
   * The layout's root view. The subclass fills it from slot 0 of its mapped views.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Takes views that the subclass has already found and cast. _localFieldCount is how many
   * observable fields are tracked, and the subclass passes 0.
   */
  protected ItemImRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentView, ImageView imStatus, ImageView imgCountry,
      CircleImageView imgIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.imStatus = imStatus;
    this.imgCountry = imgCountry;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes no parent and attachToRoot false. The
    // root's layout_ attributes are therefore not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImRecommendBinding>inflateInternal(inflater, R.layout.item_im_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImRecommendBinding>inflateInternal(inflater, R.layout.item_im_recommend, null, false, component);
  }

  /**
   * The view must already be inflated from item_im_recommend. The result is cast to this type.
   */
  public static ItemImRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImRecommendBinding)bind(component, view, R.layout.item_im_recommend);
  }
}
