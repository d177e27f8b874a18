/*
 * Groups the five views of item_room_records: two images and three text views. Code can set them
 * without searching the tree. The public inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads. Those overloads
 * either inflate R.layout.item_room_records through ViewDataBinding.inflateInternal, or look up
 * the binding already attached to a view of that layout and cast it.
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

public abstract class ItemRoomRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGiftIcon;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvToName;

  /**
   * The two ImageView parameters come first and the three TextView parameters after them. Mixing
   * up same-typed arguments compiles, but fields would then point at the wrong views.
   */
  protected ItemRoomRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGiftIcon,
      ImageView imgHead,
      TextView tvContent,
      TextView tvContribute,
      TextView tvToName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGiftIcon = imgGiftIcon;
    this.imgHead = imgHead;
    this.tvContent = tvContent;
    this.tvContribute = tvContribute;
    this.tvToName = tvToName;
  }

  @NonNull
  public static ItemRoomRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when attachToRoot is false. In that case it only affects layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomRecordsBinding bind(@NonNull View view) {
    // Gets the binding for a view tree inflated from item_room_records, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomRecordsBinding>inflateInternal(inflater, R.layout.item_room_records, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRoomRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomRecordsBinding>inflateInternal(inflater, R.layout.item_room_records, null, false, component);
  }

  @Deprecated
  public static ItemRoomRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for the view to this layout's type.
    return (ItemRoomRecordsBinding)bind(component, view, R.layout.item_room_records);
  }
}
