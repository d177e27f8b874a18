/*
 * Holds the three views of the keep/close dialog layout: consBgClick as a plain View and two
 * images, imgClose and imgKeep. It provides inflate and bind entry points. The short overloads
 * pass the default component to deprecated overloads, which use keep_close_dialog as the layout
 * id.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class KeepCloseDialogBinding extends ViewDataBinding {
  /**
   * Typed only as View, so any widget class under this id fits, but callers get no type-specific
   * methods.
   */
  @NonNull
  public final View consBgClick;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgKeep;

  /**
   * Stores the three views in parameter order. The subclass must pass consBgClick, imgClose and
   * imgKeep in exactly that order.
   */
  protected KeepCloseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View consBgClick,
      ImageView imgClose,
      ImageView imgKeep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consBgClick = consBgClick;
    this.imgClose = imgClose;
    this.imgKeep = imgKeep;
  }

  @NonNull
  public static KeepCloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeepCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static KeepCloseDialogBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from keep_close_dialog. It is not marked
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeepCloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the new
    // tree is also added to root.
    return ViewDataBinding.<KeepCloseDialogBinding>inflateInternal(inflater, R.layout.keep_close_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static KeepCloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout parameters stay unresolved until the caller adds it to
    // a container.
    return ViewDataBinding.<KeepCloseDialogBinding>inflateInternal(inflater, R.layout.keep_close_dialog, null, false, component);
  }

  @Deprecated
  public static KeepCloseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to KeepCloseDialogBinding.
    return (KeepCloseDialogBinding)bind(component, view, R.layout.keep_close_dialog);
  }
}
