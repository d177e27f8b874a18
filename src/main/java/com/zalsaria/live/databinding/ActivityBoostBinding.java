/*
 * Declares the boost screen binding: final fields for the twelve views with ids, among them a
 * CardView and an RtlViewPager, each set once by the constructor. Static bind and inflate helpers
 * all end in ViewDataBinding.bind or inflateInternal with R.layout.activity_boost, followed by a
 * cast to this type. The overloads without a component use DataBindingUtil's default one.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;

import com.zalsaria.live.R;

public abstract class ActivityBoostBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvBoostTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View v1;

  @NonNull
  public final ImageView viewGuide;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Views arrive in the order listed here; ActivityBoostBindingImpl passes them from its binding
   * array in that same order, with 0 observed fields.
   */
  protected ActivityBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout dotContainer, ImageView imgBack, ImageView imgBoost,
      ImageView imgLeft, ImageView imgRight, TextView tvBoost, TextView tvBoostTitle,
      TextView tvContent, View v1, ImageView viewGuide, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dotContainer = dotContainer;
    this.imgBack = imgBack;
    this.imgBoost = imgBoost;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvBoost = tvBoost;
    this.tvBoostTitle = tvBoostTitle;
    this.tvContent = tvContent;
    this.v1 = v1;
    this.viewGuide = viewGuide;
    this.viewPager = viewPager;
  }

  /**
   * The view must be the root of an activity_boost layout; a binding of another type makes the
   * cast fail.
   */
  public static ActivityBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoostBinding)ViewDataBinding.bind(component, view, R.layout.activity_boost);
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, only supplies layout params unless attachToRoot is true, in which case the
   * tree is also added to it.
   */
  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached and without parent layout params.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBoostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost, root, attachToRoot, component);
  }
}
