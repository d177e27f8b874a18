/*
 * Declares typed views for a dialog layout, plus static entry points to inflate or bind it. The
 * layout has a close icon, title and content text, OK and cancel actions, and day, hour, minute
 * and second text views. Inflation and binding are delegated to ViewDataBinding with this layout
 * resource. The concrete subclass fills every final field once through the protected constructor.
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

public abstract class CustemeBannedDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * llTimeItem is the only field typed as a LinearLayout; the rest are images or text views.
   */
  @NonNull
  public final LinearLayout llTimeItem;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDayText;

  @NonNull
  public final TextView tvHourText;

  @NonNull
  public final TextView tvMinuteText;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten views arrive in slot order 1 to 10. Adding a view needs a new parameter here and a new
   * cast in the subclass.
   */
  protected CustemeBannedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llTimeItem,
      TextView tvCancel,
      TextView tvContent,
      TextView tvDayText,
      TextView tvHourText,
      TextView tvMinuteText,
      TextView tvOk,
      TextView tvSecondText,
      TextView tvTitle) {
    // The superclass runs first with the root and local field count, then each view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llTimeItem = llTimeItem;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDayText = tvDayText;
    this.tvHourText = tvHourText;
    this.tvMinuteText = tvMinuteText;
    this.tvOk = tvOk;
    this.tvSecondText = tvSecondText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustemeBannedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is defaulted; the caller's parent and attach choice are kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustemeBannedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustemeBannedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustemeBannedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the dialog view is added to root; otherwise root only lends layout
    // params.
    return ViewDataBinding.<CustemeBannedDialogBinding>inflateInternal(inflater, R.layout.custeme_banned_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustemeBannedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates custeme_banned_dialog with no parent, leaving the caller to place the view, for
    // example as a dialog's content.
    return ViewDataBinding.<CustemeBannedDialogBinding>inflateInternal(inflater, R.layout.custeme_banned_dialog, null, false, component);
  }

  @Deprecated
  public static CustemeBannedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of custeme_banned_dialog, because the result is cast to this type.
    return (CustemeBannedDialogBinding)bind(component, view, R.layout.custeme_banned_dialog);
  }
}
