/*
 * Exposes the check icon, close button and the two text views of the privacy picture unlock
 * dialog, and the static factories for R.layout.im_privacy_pic_unlock_dialog. Each short overload
 * fills in DataBindingUtil's default component and forwards to its deprecated counterpart. Those
 * call ViewDataBinding's inflateInternal or bind and cast the result to this class.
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

public abstract class ImPrivacyPicUnlockDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  /**
   * Stores the four resolved views in final fields; the local field count is passed through to
   * ViewDataBinding unchanged.
   */
  protected ImPrivacyPicUnlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck,
      ImageView ivClose,
      TextView tvContent,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ImPrivacyPicUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is also added to root or
    // only returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImPrivacyPicUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ImPrivacyPicUnlockDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImPrivacyPicUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImPrivacyPicUnlockDialogBinding>inflateInternal(inflater, R.layout.im_privacy_pic_unlock_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImPrivacyPicUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImPrivacyPicUnlockDialogBinding>inflateInternal(inflater, R.layout.im_privacy_pic_unlock_dialog, null, false, component);
  }

  @Deprecated
  public static ImPrivacyPicUnlockDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImPrivacyPicUnlockDialogBinding)bind(component, view, R.layout.im_privacy_pic_unlock_dialog);
  }
}
