/*
 * Abstract binding type for the item_game_info layout. It exposes one image view and one text view
 * as final fields. The non-deprecated inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads hand R.layout.item_game_info
 * to ViewDataBinding to produce the generated subclass. The fields are assigned once in the
 * constructor and then stay fixed.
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

public abstract class ItemGameInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views cast from the subclass's bindings array, and forwards _localFieldCount to
   * ViewDataBinding unchanged.
   */
  protected ItemGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgInfo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether LayoutInflater adds the
    // inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the root element are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameInfoBinding bind(@NonNull View view) {
    // The view passed in must already be the root of item_game_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the generated subclass that ViewDataBinding returns.
    return ViewDataBinding.<ItemGameInfoBinding>inflateInternal(inflater, R.layout.item_game_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameInfoBinding>inflateInternal(inflater, R.layout.item_game_info, null, false, component);
  }

  @Deprecated
  public static ItemGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view came from another layout.
    return (ItemGameInfoBinding)bind(component, view, R.layout.item_game_info);
  }
}
