/*
 * Holds typed handles to the eleven views of the video calling layout and the static factories for
 * R.layout.include_video_calling. Besides the text and image views, the handles include a
 * RippleView and an SVGAImageView. The short inflate and bind overloads add DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those inflate or bind through
 * ViewDataBinding and cast the result to this class.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.RippleView;

public abstract class IncludeVideoCallingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView imgDecline;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final SVGAImageView svgConnecting;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as ImageView, so image methods are available on it without a cast.
   */
  @NonNull
  public final ImageView vBg;

  /**
   * The eleven views arrive in a fixed order. Several share a type, four TextViews and four
   * ImageViews counting vBg, so a mis-ordered call would still compile and silently swap fields.
   */
  protected IncludeVideoCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLocation,
      ImageView imgDecline,
      ImageView imgIcon,
      ImageView imgLocation,
      RippleView ripple,
      SVGAImageView svgConnecting,
      TextView tvCalling,
      TextView tvLocation,
      TextView tvName,
      TextView tvPrice,
      ImageView vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.imgDecline = imgDecline;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.ripple = ripple;
    this.svgConnecting = svgConnecting;
    this.tvCalling = tvCalling;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.vBg = vBg;
  }

  @NonNull
  public static IncludeVideoCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeVideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeVideoCallingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeVideoCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeVideoCallingBinding>inflateInternal(inflater, R.layout.include_video_calling, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeVideoCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<IncludeVideoCallingBinding>inflateInternal(inflater, R.layout.include_video_calling, null, false, component);
  }

  @Deprecated
  public static IncludeVideoCallingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeVideoCallingBinding)bind(component, view, R.layout.include_video_calling);
  }
}
