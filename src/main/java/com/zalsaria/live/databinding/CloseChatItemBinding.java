/*
 * Declares the typed view fields for a list row layout and the static entry points that inflate or
 * bind it. The short inflate and bind overloads pass the default binding component to the
 * deprecated overloads. Those overloads hand the layout resource to ViewDataBinding, which returns
 * the concrete subclass. The subclass fills these final fields through the protected constructor.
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

public abstract class CloseChatItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHeaderIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDetail;

  @NonNull
  public final View viewImChat;

  protected CloseChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHeaderIcon,
      TextView tvName,
      View viewDetail,
      View viewImChat) {
    // The fields are final, so every view must be supplied here. The subclass passes them from its
    // mapped bindings array in slot order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeaderIcon = imgHeaderIcon;
    this.tvName = tvName;
    this.viewDetail = viewDetail;
    this.viewImChat = viewImChat;
  }

  @NonNull
  public static CloseChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and defaults only the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloseChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CloseChatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CloseChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root. With root null, the inflater
    // cannot apply a parent's layout params.
    return ViewDataBinding.<CloseChatItemBinding>inflateInternal(inflater, R.layout.close_chat_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CloseChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<CloseChatItemBinding>inflateInternal(inflater, R.layout.close_chat_item, null, false, component);
  }

  @Deprecated
  public static CloseChatItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of close_chat_item, because the result is cast to this binding type.
    return (CloseChatItemBinding)bind(component, view, R.layout.close_chat_item);
  }
}
