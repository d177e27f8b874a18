/*
 * Gives typed access to the eight views of R.layout.public_check_dialog and provides the static
 * entry points that create the binding. Each bind or inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its @Deprecated counterpart. That
 * counterpart calls ViewDataBinding's bind or inflateInternal with the layout id and casts the
 * result to this type. PublicCheckDialogBindingImpl supplies the views through the protected
 * constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class PublicCheckDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheckText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount carries the number of observed fields up to ViewDataBinding. Each view
   * argument is stored as given, and the final fields stay fixed for the binding's lifetime.
   */
  protected PublicCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkLayout, LinearLayout contentLayout, ImageView ivCheck, ImageView ivClose,
      TextView tvCheckText, TextView tvContent, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLayout = checkLayout;
    this.contentLayout = contentLayout;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.tvCheckText = tvCheckText;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static PublicCheckDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublicCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicCheckDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build, and the returned ViewDataBinding
    // is cast to this type.
    return (PublicCheckDialogBinding)bind(bindingComponent, view, R.layout.public_check_dialog);
  }

  @Deprecated
  @NonNull
  public static PublicCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.public_check_dialog and returns the binding created for
    // that tree.
    return (PublicCheckDialogBinding)inflateInternal(inflater, R.layout.public_check_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PublicCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: forwards to the overload that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublicCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the inflated root gets no layout parameters from a container.
    return (PublicCheckDialogBinding)inflateInternal(inflater, R.layout.public_check_dialog, null, false, bindingComponent);
  }
}
