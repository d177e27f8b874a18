/*
 * Holds typed references to the three TextViews of the popup_room_seat layout, and offers static
 * factories that return them. The three-argument inflate, the one-argument inflate and the
 * one-argument bind each fill in DataBindingUtil's default component and pass on to a deprecated
 * overload. Those overloads do the work through ViewDataBinding's inflateInternal or bind, using
 * R.layout.popup_room_seat. A subclass sets the fields once, through the constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class PopupRoomSeatBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Receives views that have already been found in the inflated tree. A local field count of zero
   * means no observable fields are tracked.
   */
  protected PopupRoomSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv1,
      TextView tv2,
      TextView tv3) {
    // The superclass has to be set up before the final fields are assigned, so super must come
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public static PopupRoomSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PopupRoomSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupRoomSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupRoomSeatBinding>inflateInternal(inflater, R.layout.popup_room_seat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupRoomSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back unattached and no container
    // layout params are applied to its root.
    return ViewDataBinding.<PopupRoomSeatBinding>inflateInternal(inflater, R.layout.popup_room_seat, null, false, component);
  }

  @Deprecated
  public static PopupRoomSeatBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree that was already inflated from this layout, so nothing new is inflated.
    return (PopupRoomSeatBinding)bind(component, view, R.layout.popup_room_seat);
  }
}
