/*
 * Exposes the views of the gift request dialog layout, two images and three text views, as public
 * final fields filled by the protected constructor. Instances come from inflating
 * R.layout.im_gift_request_dialog or from binding an existing tree of that layout. The short
 * overloads fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which reach ViewDataBinding.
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

public abstract class ImGiftRequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  /**
   * Each argument is stored in the same-named field after the superclass constructor, with
   * _localFieldCount passed as 0 by the concrete subclass.
   */
  protected ImGiftRequestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftImage,
      TextView giftPrice,
      ImageView ivClose,
      TextView tvContent,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftImage = giftImage;
    this.giftPrice = giftPrice;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ImGiftRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent, if any, provides layout params; attachToRoot controls whether the new view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImGiftRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImGiftRequestDialogBinding bind(@NonNull View view) {
    // Accepts only a view whose tree was inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the binding wraps the child that was just added.
    return ViewDataBinding.<ImGiftRequestDialogBinding>inflateInternal(inflater, R.layout.im_gift_request_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImGiftRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach give a free-standing root.
    return ViewDataBinding.<ImGiftRequestDialogBinding>inflateInternal(inflater, R.layout.im_gift_request_dialog, null, false, component);
  }

  @Deprecated
  public static ImGiftRequestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast matches this type.
    return (ImGiftRequestDialogBinding)bind(component, view, R.layout.im_gift_request_dialog);
  }
}
