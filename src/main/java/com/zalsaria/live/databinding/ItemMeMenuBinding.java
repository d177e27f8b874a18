/*
 * Holds final references to the icon and two text views of the item_me_menu layout and offers
 * static inflate and bind factories. The short overloads fill in DataBindingUtil's default
 * component and call the deprecated overloads, which pass R.layout.item_me_menu to
 * ViewDataBinding. ItemMeMenuBindingImpl looks up the three views and passes them to the protected
 * constructor in field order.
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

public abstract class ItemMeMenuBinding extends ViewDataBinding {
  /**
   * Set only in the constructor; nothing checks for null, so the layout must provide the view.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMenu;

  /**
   * The order imgIcon, tvContent, tvMenu must match the order ItemMeMenuBindingImpl casts its
   * slots in.
   */
  protected ItemMeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      TextView tvContent,
      TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
    this.tvMenu = tvMenu;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller attaches the root view.
   */
  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from item_me_menu, because the result is cast.
   */
  public static ItemMeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with the item_me_menu layout id.
    return ViewDataBinding.<ItemMeMenuBinding>inflateInternal(inflater, R.layout.item_me_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMeMenuBinding>inflateInternal(inflater, R.layout.item_me_menu, null, false, component);
  }

  @Deprecated
  public static ItemMeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for this layout id and casts it.
    return (ItemMeMenuBinding)bind(component, view, R.layout.item_me_menu);
  }
}
