/*
 * Binding base for activity_wallet2. It exposes no view fields, so callers reach the layout only
 * through getRoot(). It has the same entry points as the other bindings. The public overloads add
 * DataBindingUtil's default component and call the deprecated ones. The deprecated ones pass
 * R.layout.activity_wallet2 to ViewDataBinding and cast the result.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ActivityWallet2Binding extends ViewDataBinding {
  /**
   * Takes no view arguments, because this type declares no view fields.
   */
  protected ActivityWallet2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWallet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWallet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWallet2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWallet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWallet2Binding>inflateInternal(inflater, R.layout.activity_wallet2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWallet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWallet2Binding>inflateInternal(inflater, R.layout.activity_wallet2, null, false, component);
  }

  @Deprecated
  public static ActivityWallet2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout resolves to this binding type.
    return (ActivityWallet2Binding)bind(component, view, R.layout.activity_wallet2);
  }
}
