/*
 * Exposes eight views of item_limited_gems: three ImageViews and five TextViews. The root view is
 * not among them, so callers reach it through getRoot(). Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_limited_gems, and both bind overloads end in
 * ViewDataBinding.bind. The object returned is the layout's concrete subclass,
 * ItemLimitedGemsBindingImpl in this document. Overloads with no component fall back to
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

public abstract class ItemLimitedGemsBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the first id'd child in the subclass's mapping.
   */
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvTitle;

  /**
   * Expects views in alphabetical field order, imgBg through tvTitle. The subclass reorders its
   * slot array to match.
   */
  protected ItemLimitedGemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg, ImageView imgBottom, ImageView imgStatus, TextView tvGemsCount,
      TextView tvMoney, TextView tvSave, TextView tvSold, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.imgBottom = imgBottom;
    this.imgStatus = imgStatus;
    this.tvGemsCount = tvGemsCount;
    this.tvMoney = tvMoney;
    this.tvSave = tvSave;
    this.tvSold = tvSold;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLimitedGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLimitedGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null to receive the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLimitedGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLimitedGemsBinding>inflateInternal(inflater, R.layout.item_limited_gems, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLimitedGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemLimitedGemsBinding>inflateInternal(inflater, R.layout.item_limited_gems, null, false, component);
  }

  /**
   * Only a view inflated from item_limited_gems can be bound, and the result is cast to this type.
   */
  public static ItemLimitedGemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLimitedGemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLimitedGemsBinding)bind(component, view, R.layout.item_limited_gems);
  }
}
