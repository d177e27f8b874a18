/*
 * Gives typed access to the two views of the item_room_online layout: an image and a text view.
 * The component-free inflate and bind methods fill in DataBindingUtil.getDefaultComponent() and
 * call the deprecated overloads. Those overloads inflate R.layout.item_room_online or find the
 * binding already attached to a view of that layout.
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

public abstract class ItemRoomOnlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvCount;

  /**
   * Both references are assigned once here and cannot change afterwards.
   */
  protected ItemRoomOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHead,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomOnlineBinding bind(@NonNull View view) {
    // Looks up the binding for a view inflated from item_room_online, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomOnlineBinding>inflateInternal(inflater, R.layout.item_room_online, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemRoomOnlineBinding>inflateInternal(inflater, R.layout.item_room_online, null, false, component);
  }

  @Deprecated
  public static ItemRoomOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomOnlineBinding)bind(component, view, R.layout.item_room_online);
  }
}
