/*
 * Holds final references to a delete image and two text views of the item_music_select layout. The
 * short inflate and bind overloads use DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass R.layout.item_music_select to ViewDataBinding.
 * ItemMusicSelectBindingImpl finds the three views and passes them to the protected constructor in
 * field order.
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

public abstract class ItemMusicSelectBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; nothing checks for null, so the layout must supply the view.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Order imgDelete, tvName, tvTime must match the slot casts in ItemMusicSelectBindingImpl.
   */
  protected ItemMusicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete,
      TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * root is used for layout parameters, and attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to attach the root view.
   */
  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view inflated from item_music_select, because the result is cast.
   */
  public static ItemMusicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call with the item_music_select id.
    return ViewDataBinding.<ItemMusicSelectBinding>inflateInternal(inflater, R.layout.item_music_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicSelectBinding>inflateInternal(inflater, R.layout.item_music_select, null, false, component);
  }

  @Deprecated
  public static ItemMusicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id.
    return (ItemMusicSelectBinding)bind(component, view, R.layout.item_music_select);
  }
}
