/*
 * Exposes the seven views of the item_seat layout as final fields. They are three images, two
 * SVGAImageView animation views and two text views. Callers drive them directly. The public
 * inflate and bind methods without a component fill in DataBindingUtil.getDefaultComponent() and
 * call the deprecated overloads. Those overloads inflate R.layout.item_seat through
 * ViewDataBinding.inflateInternal, or fetch and cast the binding already attached to a view of
 * that layout.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class ItemSeatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final SVGAImageView svgEmoji;

  @NonNull
  public final SVGAImageView svgSoundMonitor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in a fixed order: three ImageViews, two SVGAImageViews, then two TextViews.
   * Swapping arguments of the same type compiles, but the fields would then point at the wrong
   * views.
   */
  protected ItemSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAdd,
      ImageView imgHead,
      ImageView imgMic,
      SVGAImageView svgEmoji,
      SVGAImageView svgSoundMonitor,
      TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.imgHead = imgHead;
    this.imgMic = imgMic;
    this.svgEmoji = svgEmoji;
    this.svgSoundMonitor = svgSoundMonitor;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when attachToRoot is false. It is then used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSeatBinding bind(@NonNull View view) {
    // Returns the binding for a view tree inflated from item_seat, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSeatBinding>inflateInternal(inflater, R.layout.item_seat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSeatBinding>inflateInternal(inflater, R.layout.item_seat, null, false, component);
  }

  @Deprecated
  public static ItemSeatBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for the view to ItemSeatBinding.
    return (ItemSeatBinding)bind(component, view, R.layout.item_seat);
  }
}
