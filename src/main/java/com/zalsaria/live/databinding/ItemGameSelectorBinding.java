/*
 * Abstract binding type for the item_game_selector layout. It exposes an icon image view and a
 * text view as final fields. The overloads without a component argument add DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads pass
 * R.layout.item_game_selector to ViewDataBinding to get the generated subclass. The constructor
 * sets the fields once and they do not change afterwards.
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

public abstract class ItemGameSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * The generated subclass supplies views cast from its bindings array. _localFieldCount is handed
   * through unchanged.
   */
  protected ItemGameSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, LayoutInflater adds the
    // inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout params on the root element go unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameSelectorBinding bind(@NonNull View view) {
    // The given view must be the root of an inflated item_game_selector.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which generated subclass ViewDataBinding builds.
    return ViewDataBinding.<ItemGameSelectorBinding>inflateInternal(inflater, R.layout.item_game_selector, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameSelectorBinding>inflateInternal(inflater, R.layout.item_game_selector, null, false, component);
  }

  @Deprecated
  public static ItemGameSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws for a view inflated from some other layout.
    return (ItemGameSelectorBinding)bind(component, view, R.layout.item_game_selector);
  }
}
