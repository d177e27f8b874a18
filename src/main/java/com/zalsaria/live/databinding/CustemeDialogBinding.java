/*
 * Holds typed references to the five views of the custeme_dialog layout and the static methods
 * that produce a binding for it. The inflate overloads build the view tree from
 * R.layout.custeme_dialog through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * that is already inflated. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it. A
 * subclass supplies the views through the protected constructor.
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

public abstract class CustemeDialogBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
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
   * Takes views that the subclass has already located and cast; _localFieldCount goes unchanged to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected CustemeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CustemeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustemeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustemeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, so the returned binding always wraps a
    // custeme_dialog tree.
    return ViewDataBinding.<CustemeDialogBinding>inflateInternal(inflater, R.layout.custeme_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustemeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<CustemeDialogBinding>inflateInternal(inflater, R.layout.custeme_dialog, null, false, component);
  }

  @Deprecated
  public static CustemeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from custeme_dialog; the cast only succeeds
    // for a view of this layout.
    return (CustemeDialogBinding)bind(component, view, R.layout.custeme_dialog);
  }
}
