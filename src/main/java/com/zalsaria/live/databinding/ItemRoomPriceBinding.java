/*
 * Wraps the four views of item_room_price: two images and two text views. Callers can read and set
 * them directly. Inflate and bind calls without a component are routed through
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those either inflate
 * R.layout.item_room_price through ViewDataBinding.inflateInternal or return the binding stored
 * for an existing view.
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

public abstract class ItemRoomPriceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vBg;

  /**
   * The argument order is imgHot, tvBalance, tvTime, vBg. The subclass must cast its slots in the
   * same order.
   */
  protected ItemRoomPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHot,
      TextView tvBalance,
      TextView tvTime,
      ImageView vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHot = imgHot;
    this.tvBalance = tvBalance;
    this.tvTime = tvTime;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemRoomPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated tree to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomPriceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_room_price, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomPriceBinding>inflateInternal(inflater, R.layout.item_room_price, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRoomPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent, so no layout parameters come from a container.
    return ViewDataBinding.<ItemRoomPriceBinding>inflateInternal(inflater, R.layout.item_room_price, null, false, component);
  }

  @Deprecated
  public static ItemRoomPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomPriceBinding)bind(component, view, R.layout.item_room_price);
  }
}
