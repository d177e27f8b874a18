/*
 * Holds the five view handles of the privacy picture send dialog and the static ways to get a
 * binding for R.layout.im_privacy_pic_send_dialog. The handles are an image preview, a close
 * button, two send views and a tips text. The inflate and bind overloads without a component add
 * DataBindingUtil's default component and delegate to the component overloads. Those call
 * ViewDataBinding to inflate or bind, then cast the result.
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

public abstract class ImPrivacyPicSendDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imMsgImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View sendFree;

  @NonNull
  public final View sendPrivacy;

  @NonNull
  public final TextView tips;

  /**
   * Argument order matches the slot order of the implementing class. Swapping two parameters of
   * the same type, such as the two View ones, would bind each field to the other view without any
   * cast error.
   */
  protected ImPrivacyPicSendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imMsgImage,
      ImageView ivClose,
      View sendFree,
      View sendPrivacy,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imMsgImage = imMsgImage;
    this.ivClose = ivClose;
    this.sendFree = sendFree;
    this.sendPrivacy = sendPrivacy;
    this.tips = tips;
  }

  @NonNull
  public static ImPrivacyPicSendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImPrivacyPicSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImPrivacyPicSendDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImPrivacyPicSendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImPrivacyPicSendDialogBinding>inflateInternal(inflater, R.layout.im_privacy_pic_send_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImPrivacyPicSendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to
    // anything.
    return ViewDataBinding.<ImPrivacyPicSendDialogBinding>inflateInternal(inflater, R.layout.im_privacy_pic_send_dialog, null, false, component);
  }

  @Deprecated
  public static ImPrivacyPicSendDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImPrivacyPicSendDialogBinding)bind(component, view, R.layout.im_privacy_pic_send_dialog);
  }
}
