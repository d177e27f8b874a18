/*
 * Holds typed references to the nine views of the message_off_activity layout, including the two
 * Switch widgets switchBtn and switchBtnVibrate. Static inflate and bind overloads all end in
 * inflateInternal or the base bind, with R.layout.message_off_activity. Where no component is
 * passed, they supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views
 * and passes them to the protected constructor, which stores each one in a public final field.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class MessageOffActivityBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout messageNotify;

  @NonNull
  public final ConstraintLayout messageVibrate;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final Switch switchBtnVibrate;

  @NonNull
  public final TextView tvTextMessage;

  @NonNull
  public final TextView tvTextVibrate;

  @NonNull
  public final View view;

  /**
   * Two Switches, two TextViews and two ConstraintLayouts share types here. A subclass that swaps
   * same-typed arguments still compiles but fills the wrong fields.
   */
  protected MessageOffActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ImageView imgBack, ConstraintLayout messageNotify,
      ConstraintLayout messageVibrate, Switch switchBtn, Switch switchBtnVibrate,
      TextView tvTextMessage, TextView tvTextVibrate, View view) {
    // The local field count goes to the base, which uses it to size its observer tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.messageNotify = messageNotify;
    this.messageVibrate = messageVibrate;
    this.switchBtn = switchBtn;
    this.switchBtnVibrate = switchBtnVibrate;
    this.tvTextMessage = tvTextMessage;
    this.tvTextVibrate = tvTextVibrate;
    this.view = view;
  }

  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageOffActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to an already inflated message_off_activity tree and casts the base result to this
    // type.
    return (MessageOffActivityBinding)bind(bindingComponent, view, R.layout.message_off_activity);
  }

  public static MessageOffActivityBinding bind(@NonNull View view) {
    // This non-deprecated overload still goes through the deprecated two-argument bind, with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MessageOffActivityBinding)inflateInternal(inflater, R.layout.message_off_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false mean the caller must attach getRoot() itself.
    return (MessageOffActivityBinding)inflateInternal(inflater, R.layout.message_off_activity, null, false, bindingComponent);
  }
}
