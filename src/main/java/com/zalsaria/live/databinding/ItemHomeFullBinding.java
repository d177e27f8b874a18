/*
 * Holds typed references to the twenty-six id-bearing views of the item_home_full resource and
 * offers static bind and inflate factories that produce them. These include six ConstraintLayout
 * containers, a LinearLayout, seven ImageViews, one SVGAImageView, five TextViews, five plain
 * Views and an RtlViewPager. The short factories add DataBindingUtil.getDefaultComponent() and
 * delegate to overloads that pass the layout id to the ViewDataBinding base and cast the result.
 * References are set once in the constructor and then read directly by callers.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.opensource.svgaplayer.SVGAImageView;

import com.zalsaria.live.R;

public abstract class ItemHomeFullBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardGuideContainer;

  @NonNull
  public final ConstraintLayout clClick;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clHorizontal;

  @NonNull
  public final ConstraintLayout clParentCenter;

  @NonNull
  public final ConstraintLayout clVertical;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgHorizontalClick;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgVerticalClick;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvHorizontal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVertical;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vHorizontal1;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vVertical1;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * The base constructor receives the root and the observed-field count first; the view parameters
   * are then stored as given, one field each, in the same alphabetical order in which they are
   * declared.
   */
  protected ItemHomeFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardGuideContainer, ConstraintLayout clClick, ConstraintLayout clGuide,
      ConstraintLayout clHorizontal, ConstraintLayout clParentCenter, ConstraintLayout clVertical,
      LinearLayout dotContainer, ImageView imgBoost, ImageView imgClick, ImageView imgHi,
      ImageView imgHorizontalClick, ImageView imgLike, ImageView imgVerticalClick,
      ImageView imgVideo, SVGAImageView svgHi, TextView tvAge, TextView tvClick,
      TextView tvHorizontal, TextView tvName, TextView tvVertical, View vBottom, View vHorizontal1,
      View vLeft, View vRight, View vVertical1, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuideContainer = cardGuideContainer;
    this.clClick = clClick;
    this.clGuide = clGuide;
    this.clHorizontal = clHorizontal;
    this.clParentCenter = clParentCenter;
    this.clVertical = clVertical;
    this.dotContainer = dotContainer;
    this.imgBoost = imgBoost;
    this.imgClick = imgClick;
    this.imgHi = imgHi;
    this.imgHorizontalClick = imgHorizontalClick;
    this.imgLike = imgLike;
    this.imgVerticalClick = imgVerticalClick;
    this.imgVideo = imgVideo;
    this.svgHi = svgHi;
    this.tvAge = tvAge;
    this.tvClick = tvClick;
    this.tvHorizontal = tvHorizontal;
    this.tvName = tvName;
    this.tvVertical = tvVertical;
    this.vBottom = vBottom;
    this.vHorizontal1 = vHorizontal1;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vVertical1 = vVertical1;
    this.viewPager = viewPager;
  }

  /**
   * Wraps an already inflated item_home_full view with the default component.
   */
  public static ItemHomeFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component, attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base creates, and the cast narrows it to this type.
    return (ItemHomeFullBinding)bind(component, view, R.layout.item_home_full);
  }

  @Deprecated
  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_full and returns its binding for the cast.
    return (ItemHomeFullBinding)inflateInternal(inflater, R.layout.item_home_full, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root stays detached and carries no parent layout parameters until the caller
    // places it.
    return (ItemHomeFullBinding)inflateInternal(inflater, R.layout.item_home_full, null, false, component);
  }
}
