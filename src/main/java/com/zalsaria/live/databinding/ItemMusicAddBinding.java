/*
 * Holds final references to a selection image and three text views of the item_music_add layout.
 * The three-argument inflate, the one-argument inflate and the one-argument bind use
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand R.layout.item_music_add to ViewDataBinding. ItemMusicAddBindingImpl finds the four views
 * and passes them to the protected constructor.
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

public abstract class ItemMusicAddBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the layout must contain the view, since nothing checks for
   * null.
   */
  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Views must be passed in field order: imgSelected, tvAdded, tvName, tvTime.
   */
  protected ItemMusicAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelected,
      TextView tvAdded,
      TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelected = imgSelected;
    this.tvAdded = tvAdded;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Standard LayoutInflater rule: root provides layout parameters, and attachToRoot also adds the
   * new view to root.
   */
  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used and nothing is attached; the caller places the returned root.
   */
  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view from item_music_add, because the result is cast to this type.
   */
  public static ItemMusicAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The item_music_add layout id is supplied only in these deprecated overloads.
    return ViewDataBinding.<ItemMusicAddBinding>inflateInternal(inflater, R.layout.item_music_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMusicAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicAddBinding>inflateInternal(inflater, R.layout.item_music_add, null, false, component);
  }

  @Deprecated
  public static ItemMusicAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding's bind returns for this layout.
    return (ItemMusicAddBinding)bind(component, view, R.layout.item_music_add);
  }
}
