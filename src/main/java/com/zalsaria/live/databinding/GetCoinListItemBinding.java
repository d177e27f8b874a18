/*
 * Binds the icon image and three text views of one get-coin list row from
 * R.layout.get_coin_list_item. The inflate overloads create a fresh row tree, and the bind
 * overloads wrap an existing one. The non-deprecated overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads that take a component. Those delegate to
 * ViewDataBinding, and the returned concrete subclass fills the final fields once.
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

public abstract class GetCoinListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvCoinItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in field order from the concrete subclass's mapped array, and _localFieldCount
   * there is zero.
   */
  protected GetCoinListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      TextView tvCoinItem,
      TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvCoinItem = tvCoinItem;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static GetCoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent through, which the inflater uses to resolve the row root's layout
    // parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GetCoinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container whose parameters could apply to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GetCoinListItemBinding bind(@NonNull View view) {
    // The view should be the root of a get_coin_list_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetCoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GetCoinListItemBinding>inflateInternal(inflater, R.layout.get_coin_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GetCoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as the four-argument form, with a null parent and no attaching.
    return ViewDataBinding.<GetCoinListItemBinding>inflateInternal(inflater, R.layout.get_coin_list_item, null, false, component);
  }

  @Deprecated
  public static GetCoinListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by this layout id makes the downcast hold.
    return (GetCoinListItemBinding)bind(component, view, R.layout.get_coin_list_item);
  }
}
