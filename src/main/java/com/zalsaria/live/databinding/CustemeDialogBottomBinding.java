/*
 * Exposes the same five view references as the plain dialog binding, but for the
 * custeme_dialog_bottom layout. It offers inflate overloads that build a new tree through
 * ViewDataBinding.inflateInternal and bind overloads that wrap an existing view. The shorter forms
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take an
 * explicit component. The field values arrive through the protected constructor from a concrete
 * subclass.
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

public abstract class CustemeDialogBottomBinding extends ViewDataBinding {
  /**
   * The field types must match the view types the subclass casts to, or construction fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 0 for _localFieldCount, so ViewDataBinding tracks no observed fields for
   * this layout.
   */
  protected CustemeDialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvCancel,
      TextView tvContent,
      TextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustemeDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Callers that need a custom DataBindingComponent must use the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustemeDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustemeDialogBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustemeDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, and the binding still refers to the
    // inflated layout's own root view.
    return ViewDataBinding.<CustemeDialogBottomBinding>inflateInternal(inflater, R.layout.custeme_dialog_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustemeDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view itself, for example as a
    // dialog's content.
    return ViewDataBinding.<CustemeDialogBottomBinding>inflateInternal(inflater, R.layout.custeme_dialog_bottom, null, false, component);
  }

  @Deprecated
  public static CustemeDialogBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from custeme_dialog_bottom; a view from any other layout
    // cannot yield this type.
    return (CustemeDialogBottomBinding)bind(component, view, R.layout.custeme_dialog_bottom);
  }
}
