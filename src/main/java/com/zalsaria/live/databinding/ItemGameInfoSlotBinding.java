/*
 * Abstract binding type for the item_game_info_slot layout. It holds an image view, a LinearLayout
 * container and a text view as final fields. The short inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding with R.layout.item_game_info_slot to create the generated subclass. The
 * fields are set once by the constructor and never reassigned.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemGameInfoSlotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The generated subclass passes views cast from its bindings array, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ItemGameInfoSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg,
      LinearLayout llContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGameInfoSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. A true attachToRoot makes LayoutInflater add the inflated tree
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameInfoSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout params on the root element are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameInfoSlotBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, and that view must be the root of
    // item_game_info_slot.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameInfoSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching generated subclass.
    return ViewDataBinding.<ItemGameInfoSlotBinding>inflateInternal(inflater, R.layout.item_game_info_slot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameInfoSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameInfoSlotBinding>inflateInternal(inflater, R.layout.item_game_info_slot, null, false, component);
  }

  @Deprecated
  public static ItemGameInfoSlotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view that belongs to a different layout.
    return (ItemGameInfoSlotBinding)bind(component, view, R.layout.item_game_info_slot);
  }
}
