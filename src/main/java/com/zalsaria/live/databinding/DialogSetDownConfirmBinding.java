/*
 * Typed access to the five TextViews of the set-down confirm dialog, plus static factories. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass R.layout.dialog_set_down_confirm to ViewDataBinding's
 * inflateInternal or bind. The runtime builds the generated subclass, which looks up the five
 * views and hands them to the protected constructor here.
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

public abstract class DialogSetDownConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in slot order 1 to 5, which is tvBalanceValue, tvCancel, tvConfirm, tvContent
   * and tvTitle; changing one side without the other would assign mismatched views.
   */
  protected DialogSetDownConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBalanceValue,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalanceValue = tvBalanceValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSetDownConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegating with the default component means any globally registered component also applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSetDownConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for adding the root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSetDownConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSetDownConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the runtime inflate dialog_set_down_confirm and instantiate the binding
    // class mapped to it.
    return ViewDataBinding.<DialogSetDownConfirmBinding>inflateInternal(inflater, R.layout.dialog_set_down_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSetDownConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSetDownConfirmBinding>inflateInternal(inflater, R.layout.dialog_set_down_confirm, null, false, component);
  }

  @Deprecated
  public static DialogSetDownConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root view inflated from dialog_set_down_confirm, because that layout id
    // decides the class being cast.
    return (DialogSetDownConfirmBinding)bind(component, view, R.layout.dialog_set_down_confirm);
  }
}
