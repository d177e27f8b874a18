/*
 * Holds typed references to the twenty-three views of the activity_home layout that carry ids:
 * seven ConstraintLayouts, ten ImageViews, a LimitedTimeView, the navigation LinearLayout, three
 * plain Views and a ViewPager. It also creates such bindings from a LayoutInflater or an existing
 * view. The overloads without a component fetch DataBindingUtil's default one and forward to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_home. ActivityHomeBindingImpl builds the concrete object and passes the views
 * in the constructor's parameter order.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.LimitedTimeView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnchor;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clGoddess;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout clMe;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clSquare;

  @NonNull
  public final ImageView imgAnchor;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgGoddess;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMe;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgRemind;

  @NonNull
  public final ImageView imgRemindMe;

  @NonNull
  public final ImageView imgSquare;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final LimitedTimeView limitedTime;

  @NonNull
  public final LinearLayout navigation;

  /**
   * Declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View touchBlockView;

  @NonNull
  public final View vBlack;

  @NonNull
  public final View vWhite;

  /**
   * Declared as the androidx ViewPager. Adapters and page listeners are attached by whoever owns
   * the binding.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses must pass the views in exactly this order, because each argument lands in the
   * same-named final field. Two views of the same declared type swapped in the call would compile
   * but bind the wrong widgets.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAnchor,
      ConstraintLayout clAudio,
      ConstraintLayout clGoddess,
      ConstraintLayout clHome,
      ConstraintLayout clMe,
      ConstraintLayout clMessage,
      ConstraintLayout clSquare,
      ImageView imgAnchor,
      ImageView imgAudio,
      ImageView imgGoddess,
      ImageView imgHome,
      ImageView imgMe,
      ImageView imgMessage,
      ImageView imgRemind,
      ImageView imgRemindMe,
      ImageView imgSquare,
      ImageView imgStar,
      LimitedTimeView limitedTime,
      LinearLayout navigation,
      View touchBlockView,
      View vBlack,
      View vWhite,
      ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable fields it may have to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnchor = clAnchor;
    this.clAudio = clAudio;
    this.clGoddess = clGoddess;
    this.clHome = clHome;
    this.clMe = clMe;
    this.clMessage = clMessage;
    this.clSquare = clSquare;
    this.imgAnchor = imgAnchor;
    this.imgAudio = imgAudio;
    this.imgGoddess = imgGoddess;
    this.imgHome = imgHome;
    this.imgMe = imgMe;
    this.imgMessage = imgMessage;
    this.imgRemind = imgRemind;
    this.imgRemindMe = imgRemindMe;
    this.imgSquare = imgSquare;
    this.imgStar = imgStar;
    this.limitedTime = limitedTime;
    this.navigation = navigation;
    this.touchBlockView = touchBlockView;
    this.vBlack = vBlack;
    this.vWhite = vWhite;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only shapes the
   * layout parameters.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the caller adds the returned root to the screen.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view has to be the root of an already inflated activity_home layout.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and is passed through unchanged.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Casts the base class result to ActivityHomeBinding.
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
