/*
 * Gives typed access to the views of the item_anchor_plaza_layout layout and the static factories
 * that create or attach its binding. The bind and inflate variants without a component supply the
 * default DataBindingComponent and forward to the deprecated variants. Those variants pass
 * R.layout.item_anchor_plaza_layout to ViewDataBinding, which builds the concrete subclass. That
 * subclass gives the found views to the protected constructor, which keeps them in final fields.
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

import com.zalsaria.live.R;

public abstract class ItemAnchorPlazaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout cosIcon;

  @NonNull
  public final ImageView imgBonusIcon;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgHiBonusIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvState;

  /**
   * The views come in alphabetical order of field name. clParent and contentView are both
   * ConstraintLayouts, and cosIcon and llState are both LinearLayouts, so a swap within either
   * pair would compile but bind the wrong views.
   */
  protected ItemAnchorPlazaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, ConstraintLayout contentView, LinearLayout cosIcon,
      ImageView imgBonusIcon, ImageView imgHi, ImageView imgHiBonusIcon, ImageView imgIcon,
      ImageView imgLocation, ImageView imgVideo, ImageView imgVoice, LinearLayout llState,
      TextView tvName, TextView tvNation, TextView tvState) {
    // The subclass passes 0 here, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.contentView = contentView;
    this.cosIcon = cosIcon;
    this.imgBonusIcon = imgBonusIcon;
    this.imgHi = imgHi;
    this.imgHiBonusIcon = imgHiBonusIcon;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.imgVideo = imgVideo;
    this.imgVoice = imgVoice;
    this.llState = llState;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvState = tvState;
  }

  /**
   * Uses the default component from DataBindingUtil, so plain callers need not pass one.
   */
  public static ItemAnchorPlazaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params, and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnchorPlazaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, and the cast expects this type.
    return (ItemAnchorPlazaLayoutBinding)bind(component, view, R.layout.item_anchor_plaza_layout);
  }

  @Deprecated
  @NonNull
  public static ItemAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil, which also creates the binding for the new tree.
    return ViewDataBinding.<ItemAnchorPlazaLayoutBinding>inflateInternal(inflater, R.layout.item_anchor_plaza_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must give the view layout params when
    // placing it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnchorPlazaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root element's layout_ attributes unresolved at inflation time.
    return ViewDataBinding.<ItemAnchorPlazaLayoutBinding>inflateInternal(inflater, R.layout.item_anchor_plaza_layout, null, false, component);
  }
}
