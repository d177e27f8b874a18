/*
 * Holds typed references to the twelve tagged views of the include_video_connected layout and
 * offers static ways to inflate or bind it. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout resource
 * to ViewDataBinding.inflateInternal or bind. IncludeVideoConnectedBindingImpl's constructor then
 * supplies each view in parameter order.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class IncludeVideoConnectedBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so these references stay fixed for
   * the binding's life.
   */
  @NonNull
  public final TextView btnGift;

  @NonNull
  public final CardView cardSmall;

  @NonNull
  public final ImageView imgDecline;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final SVGAImageView svgFree;

  @NonNull
  public final TextureView textureSmall;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  protected IncludeVideoConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGift,
      CardView cardSmall,
      ImageView imgDecline,
      ImageView imgHeader,
      ImageView imgLocation,
      ImageView imgSwitchCamera,
      SVGAImageView svgFree,
      TextureView textureSmall,
      TextView tvFreeTime,
      TextView tvLocation,
      TextView tvName,
      TextView tvTime) {
    // The superclass records the component, root view and number of observed local fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGift = btnGift;
    this.cardSmall = cardSmall;
    this.imgDecline = imgDecline;
    this.imgHeader = imgHeader;
    this.imgLocation = imgLocation;
    this.imgSwitchCamera = imgSwitchCamera;
    this.svgFree = svgFree;
    this.textureSmall = textureSmall;
    this.tvFreeTime = tvFreeTime;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static IncludeVideoConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeVideoConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is inflated detached, without layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeVideoConnectedBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, for example through an include.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeVideoConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding typed as this
    // class.
    return ViewDataBinding.<IncludeVideoConnectedBinding>inflateInternal(inflater, R.layout.include_video_connected, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeVideoConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeVideoConnectedBinding>inflateInternal(inflater, R.layout.include_video_connected, null, false, component);
  }

  @Deprecated
  public static IncludeVideoConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeVideoConnectedBinding)bind(component, view, R.layout.include_video_connected);
  }
}
