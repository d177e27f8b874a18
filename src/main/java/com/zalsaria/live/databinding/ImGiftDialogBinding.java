/*
 * Exposes the views of the gift dialog layout, among them a CheckBox and several image and text
 * views, as public final fields. The binding is created either by inflating
 * R.layout.im_gift_dialog or by wrapping a view already inflated from it. Every short overload
 * hands DataBindingUtil's default component to the deprecated long form, which does the work
 * through ViewDataBinding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ImGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkLayout;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOk;

  /**
   * Assigns each typed view once, after the superclass is set up with the observable slot count,
   * which the concrete subclass passes as 0.
   */
  protected ImGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkLayout,
      ImageView giftImage,
      TextView giftPrice,
      ImageView ivCheck,
      ImageView ivClose,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLayout = checkLayout;
    this.giftImage = giftImage;
    this.giftPrice = giftPrice;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root, when given, supplies layout params; attachToRoot decides whether the new tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImGiftDialogBinding bind(@NonNull View view) {
    // The view must come from this layout, otherwise no gift dialog binding is produced for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attached to a parent, the binding's root is the newly added child, not the parent.
    return ViewDataBinding.<ImGiftDialogBinding>inflateInternal(inflater, R.layout.im_gift_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false.
    return ViewDataBinding.<ImGiftDialogBinding>inflateInternal(inflater, R.layout.im_gift_dialog, null, false, component);
  }

  @Deprecated
  public static ImGiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Lookup is keyed by this layout id, and the result is cast to the gift dialog binding.
    return (ImGiftDialogBinding)bind(component, view, R.layout.im_gift_dialog);
  }
}
