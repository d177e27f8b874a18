/*
 * Exposes the four views of the item_ranking_list layout as final fields: one image and three text
 * views. Code that fills a row can set them directly. Every public factory ends in one of the
 * deprecated overloads. The component-free ones supply DataBindingUtil.getDefaultComponent().
 * Those overloads either inflate R.layout.item_ranking_list through
 * ViewDataBinding.inflateInternal or return the binding of an existing view with that layout id.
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

public abstract class ItemRankingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvNumber;

  /**
   * The subclass passes the views in the order of these parameters. Swapping two TextView
   * arguments would still compile, but the fields would point at the wrong views.
   */
  protected ItemRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHead,
      TextView tvContent,
      TextView tvContribute,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.tvContent = tvContent;
    this.tvContribute = tvContribute;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, root only guides the layout parameters of the inflated view. It
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view tree inflated from item_ranking_list and returns its binding, using the default
   * component.
   */
  public static ItemRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRankingListBinding>inflateInternal(inflater, R.layout.item_ranking_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRankingListBinding>inflateInternal(inflater, R.layout.item_ranking_list, null, false, component);
  }

  @Deprecated
  public static ItemRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding result to this layout's binding type.
    return (ItemRankingListBinding)bind(component, view, R.layout.item_ranking_list);
  }
}
