/*
 * Holds the two views of item_room_topic_tag, an image and a text view, as final fields. The
 * factory methods without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those overloads inflate R.layout.item_room_topic_tag through
 * ViewDataBinding.inflateInternal, or return the binding for a view already inflated from it.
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

public abstract class ItemRoomTopicTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final TextView tvTag;

  /**
   * The views arrive already found and are stored once.
   */
  protected ItemRoomTopicTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHot,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHot = imgHot;
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemRoomTopicTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomTopicTagBinding bind(@NonNull View view) {
    // Returns the binding of an item_room_topic_tag view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomTopicTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomTopicTagBinding>inflateInternal(inflater, R.layout.item_room_topic_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRoomTopicTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ItemRoomTopicTagBinding>inflateInternal(inflater, R.layout.item_room_topic_tag, null, false, component);
  }

  @Deprecated
  public static ItemRoomTopicTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomTopicTagBinding)bind(component, view, R.layout.item_room_topic_tag);
  }
}
