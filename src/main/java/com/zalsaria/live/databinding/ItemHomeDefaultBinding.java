/*
 * Holds typed references to the eighteen id-bearing views of the item_home_default resource and
 * offers static bind and inflate factories that produce them. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(), and the overloads with a component pass the layout
 * id to the ViewDataBinding base and cast what it returns. All views arrive through the
 * constructor and stay fixed for the binding's lifetime.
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

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.opensource.svgaplayer.SVGAImageView;

import com.zalsaria.live.R;

public abstract class ItemHomeDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBoost;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final ConstraintLayout llVoice;

  @NonNull
  public final IMSVGAImageView svgBoost;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final SVGAImageView svgVoice;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * The views are stored exactly as a subclass supplies them, after the base constructor records
   * the root and the observed-field count. Note that llVoice is typed ConstraintLayout and
   * svgBoost is an IMSVGAImageView, while svgHi, svgLike and svgVoice are SVGAImageView from
   * another library, so callers must use the matching APIs.
   */
  protected ItemHomeDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBoost, ConstraintLayout clParent, ImageView imgCountry, ImageView imgHi,
      ImageView imgIcon, ImageView imgLike, ImageView imgVideo, ImageView imgVideoIcon,
      ImageView imgVoice, ConstraintLayout llVoice, IMSVGAImageView svgBoost, SVGAImageView svgHi,
      SVGAImageView svgLike, SVGAImageView svgVoice, TextView tvLocation, TextView tvName,
      TextView tvState, TextView tvVoiceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBoost = clBoost;
    this.clParent = clParent;
    this.imgCountry = imgCountry;
    this.imgHi = imgHi;
    this.imgIcon = imgIcon;
    this.imgLike = imgLike;
    this.imgVideo = imgVideo;
    this.imgVideoIcon = imgVideoIcon;
    this.imgVoice = imgVoice;
    this.llVoice = llVoice;
    this.svgBoost = svgBoost;
    this.svgHi = svgHi;
    this.svgLike = svgLike;
    this.svgVoice = svgVoice;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvVoiceTime = tvVoiceTime;
  }

  /**
   * Wraps a view already inflated from item_home_default, using the default component.
   */
  public static ItemHomeDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component and adds the tree to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the base creates; the cast narrows it to this type.
    return (ItemHomeDefaultBinding)bind(component, view, R.layout.item_home_default);
  }

  @Deprecated
  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_default and returns its binding, which is then cast to
    // this type.
    return (ItemHomeDefaultBinding)inflateInternal(inflater, R.layout.item_home_default, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below, which passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and carries no parent layout parameters until
    // the caller adds it to a container.
    return (ItemHomeDefaultBinding)inflateInternal(inflater, R.layout.item_home_default, null, false, component);
  }
}
