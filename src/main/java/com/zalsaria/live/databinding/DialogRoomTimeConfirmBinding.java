/*
 * Typed handle on the four TextViews of the room-time confirm dialog, with static factories to
 * create or attach it. The overloads without a component pass DataBindingUtil's default component
 * on to the deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_room_time_confirm, and the runtime then returns the generated subclass that
 * assigns these fields.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class DialogRoomTimeConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvValue;

  /**
   * The subclass supplies the views in slot order 1 to 4, which is tvBalance, tvCancel, tvConfirm
   * and tvValue; the parameter order has to match.
   */
  protected DialogRoomTimeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBalance,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalance = tvBalance;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvValue = tvValue;
  }

  @NonNull
  public static DialogRoomTimeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component before delegating, so a globally registered component also
    // reaches this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRoomTimeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false for attaching, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRoomTimeConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomTimeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates dialog_room_time_confirm and constructs the binding class registered
    // for that layout.
    return ViewDataBinding.<DialogRoomTimeConfirmBinding>inflateInternal(inflater, R.layout.dialog_room_time_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoomTimeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomTimeConfirmBinding>inflateInternal(inflater, R.layout.dialog_room_time_confirm, null, false, component);
  }

  @Deprecated
  public static DialogRoomTimeConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a root view inflated from dialog_room_time_confirm; the layout id determines the
    // binding class behind the cast.
    return (DialogRoomTimeConfirmBinding)bind(component, view, R.layout.dialog_room_time_confirm);
  }
}
