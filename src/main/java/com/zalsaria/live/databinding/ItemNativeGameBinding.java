/*
 * Holds final references to an icon, a selection image and a text view of the item_native_game
 * layout. The three-argument inflate, the one-argument inflate and the one-argument bind take
 * DataBindingUtil's default component and call the deprecated overloads. Those overloads pass
 * R.layout.item_native_game to ViewDataBinding. ItemNativeGameBindingImpl looks up the three views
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

public abstract class ItemNativeGameBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor without a null check, so the layout must contain the view.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvContent;

  /**
   * Views arrive in field order: imgIcon, imgSelected, tvContent.
   */
  protected ItemNativeGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      ImageView imgSelected,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgSelected = imgSelected;
    this.tvContent = tvContent;
  }

  /**
   * root provides layout parameters, and attachToRoot true also adds the new view to root.
   */
  @NonNull
  public static ItemNativeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and attaches nothing; the caller adds the returned root.
   */
  @NonNull
  public static ItemNativeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_native_game, because the result is cast.
   */
  public static ItemNativeGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNativeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The only place item_native_game is named for inflation.
    return ViewDataBinding.<ItemNativeGameBinding>inflateInternal(inflater, R.layout.item_native_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNativeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNativeGameBinding>inflateInternal(inflater, R.layout.item_native_game, null, false, component);
  }

  @Deprecated
  public static ItemNativeGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding's bind returns for this layout.
    return (ItemNativeGameBinding)bind(component, view, R.layout.item_native_game);
  }
}
