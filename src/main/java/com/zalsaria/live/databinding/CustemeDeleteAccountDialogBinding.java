/*
 * Declares the three typed views of a delete-account dialog layout, a RelativeLayout and two text
 * actions, plus static entry points to inflate or bind it. The plain overloads add the default
 * binding component and call the deprecated ones. Those pass the layout resource to
 * ViewDataBinding, which returns the concrete subclass that fills the fields.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class CustemeDeleteAccountDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  protected CustemeDeleteAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDialog,
      TextView tvCancel,
      TextView tvOk) {
    // The superclass receives the root first, then the three views are stored in slot order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDialog = rlDialog;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static CustemeDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults only the component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustemeDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no component are given, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustemeDeleteAccountDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustemeDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog view joins root right away.
    return ViewDataBinding.<CustemeDeleteAccountDialogBinding>inflateInternal(inflater, R.layout.custeme_delete_account_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustemeDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates custeme_delete_account_dialog without a parent.
    return ViewDataBinding.<CustemeDeleteAccountDialogBinding>inflateInternal(inflater, R.layout.custeme_delete_account_dialog, null, false, component);
  }

  @Deprecated
  public static CustemeDeleteAccountDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of custeme_delete_account_dialog for this cast to hold.
    return (CustemeDeleteAccountDialogBinding)bind(component, view, R.layout.custeme_delete_account_dialog);
  }
}
