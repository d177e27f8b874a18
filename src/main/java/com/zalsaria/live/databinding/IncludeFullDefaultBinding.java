/*
 * Binding type for R.layout.include_full_default; it exposes no view handles, only the root held
 * by ViewDataBinding. Its static inflate and bind overloads supply DataBindingUtil's default
 * component where none is given, forward to ViewDataBinding, and cast the result to this class.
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

public abstract class IncludeFullDefaultBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so subclasses hand over only the component, the root and the local
   * field count.
   */
  protected IncludeFullDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeFullDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFullDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFullDefaultBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeFullDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeFullDefaultBinding>inflateInternal(inflater, R.layout.include_full_default, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeFullDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<IncludeFullDefaultBinding>inflateInternal(inflater, R.layout.include_full_default, null, false, component);
  }

  @Deprecated
  public static IncludeFullDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeFullDefaultBinding)bind(component, view, R.layout.include_full_default);
  }
}
