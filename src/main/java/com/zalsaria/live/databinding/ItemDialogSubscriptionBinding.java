/*
 * Wraps the item_dialog_subscription layout, exposing two TextViews and one ImageView as typed
 * public fields, and offers static inflate and bind helpers. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component overloads. Those
 * inflate R.layout.item_dialog_subscription through inflateInternal, or cast what
 * ViewDataBinding.bind returns for an existing view. The protected constructor only stores the
 * views a subclass hands to it.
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

public abstract class ItemDialogSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCenter;

  /**
   * Holds an ImageView, so callers set an image on it rather than text.
   */
  @NonNull
  public final ImageView tvTitle;

  protected ItemDialogSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBottom,
      TextView tvCenter,
      ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
    this.tvCenter = tvCenter;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDialogSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSubscriptionBinding>inflateInternal(inflater, R.layout.item_dialog_subscription, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSubscriptionBinding>inflateInternal(inflater, R.layout.item_dialog_subscription, null, false, component);
  }

  @Deprecated
  public static ItemDialogSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for item_dialog_subscription.
    return (ItemDialogSubscriptionBinding)bind(component, view, R.layout.item_dialog_subscription);
  }
}
