/*
 * Exposes the IMInputView of the dialog_gift layout as a typed field and creates the binding by
 * inflating that layout or by binding an existing view. Each short overload adds DataBindingUtil's
 * default component and forwards to a deprecated overload. That overload hands
 * R.layout.dialog_gift to ViewDataBinding, so the library constructs the concrete binding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.input.IMInputView;
import com.zalsaria.live.R;

public abstract class DialogGiftBinding extends ViewDataBinding {
  @NonNull
  public final IMInputView imInputView;

  protected DialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IMInputView imInputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imInputView = imInputView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftBinding>inflateInternal(inflater, R.layout.dialog_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<DialogGiftBinding>inflateInternal(inflater, R.layout.dialog_gift, null, false, component);
  }

  @Deprecated
  public static DialogGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which finds the binding class through the layout
    // id given here.
    return (DialogGiftBinding)bind(component, view, R.layout.dialog_gift);
  }
}
