/*
 * Holds the gift image and label of the dialog_gift_animation layout and creates bindings for it.
 * Callers inflate the layout or bind an existing view through the short overloads, which add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call into
 * ViewDataBinding with R.layout.dialog_gift_animation, so the library returns the matching
 * concrete binding. Both view fields are assigned once in the constructor.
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

public abstract class DialogGiftAnimationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvGift;

  protected DialogGiftAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGift,
      TextView tvGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGift = imgGift;
    this.tvGift = tvGift;
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogGiftAnimationBinding>inflateInternal(inflater, R.layout.dialog_gift_animation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftAnimationBinding>inflateInternal(inflater, R.layout.dialog_gift_animation, null, false, component);
  }

  @Deprecated
  public static DialogGiftAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class by the layout id given here, and that choice is what
    // makes the cast to this type valid.
    return (DialogGiftAnimationBinding)bind(component, view, R.layout.dialog_gift_animation);
  }
}
