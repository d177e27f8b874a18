/*
 * Provides typed fields for the twelve id'd views of the activity_limited_gems layout: three
 * ConstraintLayouts, two ImageViews, an SVGAImageView from the SVGA player library and six
 * TextViews. It also creates the binding from an inflater or an existing view. The overloads
 * without a component take DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads pass R.layout.activity_limited_gems to ViewDataBinding's helpers.
 * ActivityLimitedGemsBindingImpl is the concrete instance, and the binding sets no text or images
 * itself.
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

public abstract class ActivityLimitedGemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPaymentMethod;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPayment;

  /**
   * SVGAImageView, not a plain ImageView. Only the SVGA player library's methods can play its
   * animation.
   */
  @NonNull
  public final SVGAImageView svgTime;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSave;

  /**
   * Plain TextView with no bound expression, so its text is set only by code that holds the
   * binding.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Arguments must follow this order, since the six TextViews share a type and a swapped pair
   * would still compile yet bind the wrong views.
   */
  protected ActivityLimitedGemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPaymentMethod,
      ConstraintLayout clSave,
      ConstraintLayout clTime,
      ImageView imgClose,
      ImageView imgPayment,
      SVGAImageView svgTime,
      TextView tvChannelName,
      TextView tvContinue,
      TextView tvDiamond,
      TextView tvPrice,
      TextView tvSave,
      TextView tvTime) {
    // The local field count is handed to the base class, which uses it to track observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPaymentMethod = clPaymentMethod;
    this.clSave = clSave;
    this.clTime = clTime;
    this.imgClose = imgClose;
    this.imgPayment = imgPayment;
    this.svgTime = svgTime;
    this.tvChannelName = tvChannelName;
    this.tvContinue = tvContinue;
    this.tvDiamond = tvDiamond;
    this.tvPrice = tvPrice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  /**
   * attachToRoot false leaves the view detached and uses root only for layout parameters.
   */
  @NonNull
  public static ActivityLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflated with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityLimitedGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an already inflated activity_limited_gems layout.
   */
  public static ActivityLimitedGemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLimitedGemsBinding>inflateInternal(inflater, R.layout.activity_limited_gems, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Hard-wires a null parent and no attaching.
    return ViewDataBinding.<ActivityLimitedGemsBinding>inflateInternal(inflater, R.layout.activity_limited_gems, null, false, component);
  }

  @Deprecated
  public static ActivityLimitedGemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type.
    return (ActivityLimitedGemsBinding)bind(component, view, R.layout.activity_limited_gems);
  }
}
