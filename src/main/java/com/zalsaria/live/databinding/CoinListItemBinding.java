/*
 * Declares the six typed views of a coin list row, two images and four text views, and the static
 * entry points that inflate or bind that row layout. The convenience overloads route through the
 * deprecated ones with the default binding component. ViewDataBinding then returns the subclass,
 * which fills these fields through the protected constructor.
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

public abstract class CoinListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCoinType;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvCoinItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  protected CoinListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCoinType,
      ImageView imgHead,
      TextView tvCoinItem,
      TextView tvName,
      TextView tvTime,
      TextView tvType) {
    // Each argument is stored as given. The subclass passes the views from slots 1 to 6 in this
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCoinType = imgCoinType;
    this.imgHead = imgHead;
    this.tvCoinItem = tvCoinItem;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static CoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's root and attach choice; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults both the parent and the component, so the row is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CoinListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, which is not what a list adapter usually
    // wants for a new row.
    return ViewDataBinding.<CoinListItemBinding>inflateInternal(inflater, R.layout.coin_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CoinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates coin_list_item with no parent and does not attach it.
    return ViewDataBinding.<CoinListItemBinding>inflateInternal(inflater, R.layout.coin_list_item, null, false, component);
  }

  @Deprecated
  public static CoinListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of coin_list_item.
    return (CoinListItemBinding)bind(component, view, R.layout.coin_list_item);
  }
}
