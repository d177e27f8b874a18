/*
 * Exposes the views of the invite dialog layout, four text views and five image views, as public
 * final fields. The binding is created by inflating R.layout.im_invite_dialog or by binding a tree
 * already inflated from it. Each convenience overload adds DataBindingUtil's default component and
 * delegates to its deprecated counterpart, which calls ViewDataBinding. The protected constructor
 * is the only place the fields are set, so the concrete subclass must supply every view in
 * parameter order.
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

public abstract class ImInviteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView formNick;

  @NonNull
  public final TextView formTips;

  @NonNull
  public final ImageView fromHead;

  @NonNull
  public final ImageView imgHeaderIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPeopleNum;

  /**
   * Arguments arrive in the same order as the fields, and the superclass is initialised first with
   * the slot count the subclass passes.
   */
  protected ImInviteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView formNick,
      TextView formTips,
      ImageView fromHead,
      ImageView imgHeaderIcon,
      ImageView imgIcon,
      ImageView imgLocation,
      ImageView ivClose,
      TextView tvOk,
      TextView tvPeopleNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formNick = formNick;
    this.formTips = formTips;
    this.fromHead = fromHead;
    this.imgHeaderIcon = imgHeaderIcon;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvPeopleNum = tvPeopleNum;
  }

  @NonNull
  public static ImInviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is present, it supplies layout params; attachToRoot decides whether the new tree
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImInviteDialogBinding bind(@NonNull View view) {
    // The default component is passed on, and the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImInviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil. With a parent and attachToRoot true, the
    // binding is made for the child just added.
    return ViewDataBinding.<ImInviteDialogBinding>inflateInternal(inflater, R.layout.im_invite_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImInviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the inflated tree is not attached.
    return ViewDataBinding.<ImInviteDialogBinding>inflateInternal(inflater, R.layout.im_invite_dialog, null, false, component);
  }

  @Deprecated
  public static ImInviteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Lookup uses this layout id, which is why the cast to the invite dialog binding holds.
    return (ImInviteDialogBinding)bind(component, view, R.layout.im_invite_dialog);
  }
}
