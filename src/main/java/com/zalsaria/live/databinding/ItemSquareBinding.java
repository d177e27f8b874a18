/*
 * Holds the nine views of a square item: six images, including imStatus, imgHead and imgHi, plus
 * three text views. It also offers the static entry points that inflate or bind that layout. Each
 * non-deprecated overload supplies the default component to a deprecated overload. The deprecated
 * overloads call the base class's helpers with item_square.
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

public abstract class ItemSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvProportion;

  /**
   * Takes the views in the order imStatus, imgHead, imgHi, imgLocation, imgVideo, imgVoice,
   * tvContent, tvLocation, tvProportion. Callers must pass them in exactly this order, because six
   * neighbouring parameters share the ImageView type and a swap would not be caught at compile
   * time.
   */
  protected ItemSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imStatus,
      ImageView imgHead,
      ImageView imgHi,
      ImageView imgLocation,
      ImageView imgVideo,
      ImageView imgVoice,
      TextView tvContent,
      TextView tvLocation,
      TextView tvProportion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imStatus = imStatus;
    this.imgHead = imgHead;
    this.imgHi = imgHi;
    this.imgLocation = imgLocation;
    this.imgVideo = imgVideo;
    this.imgVoice = imgVoice;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvProportion = tvProportion;
  }

  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, so there is no parent and the tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSquareBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from item_square. The return value is not
    // marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The new tree is added to root only when attachToRoot is true. Otherwise root, if given, only
    // provides layout parameters.
    return ViewDataBinding.<ItemSquareBinding>inflateInternal(inflater, R.layout.item_square, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a parent leaves the root's layout parameters unset until it is placed in a
    // container.
    return ViewDataBinding.<ItemSquareBinding>inflateInternal(inflater, R.layout.item_square, null, false, component);
  }

  @Deprecated
  public static ItemSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to ItemSquareBinding, using item_square as the expected layout.
    return (ItemSquareBinding)bind(component, view, R.layout.item_square);
  }
}
