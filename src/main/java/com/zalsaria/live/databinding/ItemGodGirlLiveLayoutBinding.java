/*
 * Holds typed references to the fourteen id-bearing views of the item_god_girl_live_layout
 * resource and offers static bind and inflate factories that produce them. Each short factory
 * fills in DataBindingUtil.getDefaultComponent() and forwards to an overload that takes a
 * component. That overload hands the layout id to the ViewDataBinding base and casts the result to
 * this type. The fields are final and set once in the constructor, so callers read them directly
 * once a factory returns.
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

import com.cloud.im.ui.widget.IMSVGAImageView;

import com.zalsaria.live.R;

public abstract class ItemGodGirlLiveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLiveGo;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final IMSVGAImageView imgSvg;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvCoinMin;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTag;

  /**
   * A subclass passes every view already resolved from the inflated tree. The base constructor
   * runs first, then each reference is stored unchanged, and _localFieldCount tells the base how
   * many observable fields it must track.
   */
  protected ItemGodGirlLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, ConstraintLayout contentView, ImageView imgDot, ImageView imgIcon,
      ImageView imgLiveGo, ImageView imgLocation, IMSVGAImageView imgSvg, LinearLayout llState,
      TextView tvCoinMin, TextView tvCoins, TextView tvName, TextView tvNation, TextView tvState,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.contentView = contentView;
    this.imgDot = imgDot;
    this.imgIcon = imgIcon;
    this.imgLiveGo = imgLiveGo;
    this.imgLocation = imgLocation;
    this.imgSvg = imgSvg;
    this.llState = llState;
    this.tvCoinMin = tvCoinMin;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvState = tvState;
    this.tvTag = tvTag;
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ItemGodGirlLiveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component, using root for layout parameters and adding the tree to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ItemGodGirlLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGodGirlLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind create the binding for item_god_girl_live_layout;
    // the cast narrows the returned ViewDataBinding to this type.
    return (ItemGodGirlLiveLayoutBinding)bind(component, view, R.layout.item_god_girl_live_layout);
  }

  @Deprecated
  @NonNull
  public static ItemGodGirlLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGodGirlLiveLayoutBinding)inflateInternal(inflater, R.layout.item_god_girl_live_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGodGirlLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with a null parent and attachToRoot false, so the returned
    // root is not attached to any container and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGodGirlLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGodGirlLiveLayoutBinding)inflateInternal(inflater, R.layout.item_god_girl_live_layout, null, false, component);
  }
}
