/*
 * Gives typed, final access to four image views and two text views of the popup_room_call layout.
 * The inflate and bind overloads without a component add DataBindingUtil's default component. They
 * then pass the call to the overloads marked deprecated, which give R.layout.popup_room_call to
 * inflateInternal or bind and cast the result to this type. The one-argument inflate passes a null
 * parent and attachToRoot false, so its view comes back unattached.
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

public abstract class PopupRoomCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAccept;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * The four ImageView parameters share one type, as do the two TextViews. A call that reorders
   * them still compiles but binds the wrong view to each field.
   */
  protected PopupRoomCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAccept,
      ImageView imgCancel,
      ImageView imgHeader,
      ImageView imgLocation,
      TextView tvContent,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAccept = imgAccept;
    this.imgCancel = imgCancel;
    this.imgHeader = imgHeader;
    this.imgLocation = imgLocation;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static PopupRoomCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupRoomCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PopupRoomCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupRoomCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root. When it is false, root
    // only guides the layout parameters.
    return ViewDataBinding.<PopupRoomCallBinding>inflateInternal(inflater, R.layout.popup_room_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupRoomCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupRoomCallBinding>inflateInternal(inflater, R.layout.popup_room_call, null, false, component);
  }

  @Deprecated
  public static PopupRoomCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a binding the library made for popup_room_call.
    return (PopupRoomCallBinding)bind(component, view, R.layout.popup_room_call);
  }
}
