/*
 * Holds the three views of the conversation menu dialog layout as plain View fields, and provides
 * inflate and bind entry points for R.layout.im_dialog_conv_menu. The non-deprecated overloads
 * fill in DataBindingUtil's default component and defer to the deprecated ones, which reach
 * ViewDataBinding.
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

public abstract class ImDialogConvMenuBinding extends ViewDataBinding {
  @NonNull
  public final View cancel;

  @NonNull
  public final View clean;

  @NonNull
  public final View mark;

  /**
   * The fields are typed as View, so callers get only View methods unless they cast.
   */
  protected ImDialogConvMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cancel,
      View clean,
      View mark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clean = clean;
    this.mark = mark;
  }

  @NonNull
  public static ImDialogConvMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With root given and attachToRoot false, root only supplies layout params to the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImDialogConvMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the new root stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImDialogConvMenuBinding bind(@NonNull View view) {
    // Works only on a view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImDialogConvMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the binding wraps the child just added to that parent.
    return ViewDataBinding.<ImDialogConvMenuBinding>inflateInternal(inflater, R.layout.im_dialog_conv_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImDialogConvMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImDialogConvMenuBinding>inflateInternal(inflater, R.layout.im_dialog_conv_menu, null, false, component);
  }

  @Deprecated
  public static ImDialogConvMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, which is why the result can be cast to this
    // type.
    return (ImDialogConvMenuBinding)bind(component, view, R.layout.im_dialog_conv_menu);
  }
}
