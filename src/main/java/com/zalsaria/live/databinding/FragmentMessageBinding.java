/*
 * Exposes the eight id-bearing views of the fragment_message layout as final fields, including a
 * FlycoTabLayout and an RtlViewPager. The binding is created by inflating that layout or by
 * binding a view inflated from it. Every factory overload ends in the library's bind or
 * inflateInternal with R.layout.fragment_message, and the shorter ones only add the default
 * component.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView service;

  @NonNull
  public final View statusView;

  @NonNull
  public final FlycoTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View touchBlockView;

  @NonNull
  public final View vBlack;

  @NonNull
  public final RtlViewPager viewpager;

  /**
   * Views arrive from the subclass in parameter order. Swapping two views of the same type, such
   * as statusView and vBlack, would still compile but point the fields at the wrong views.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clear, ImageView service, View statusView, FlycoTabLayout tabLayout,
      ConstraintLayout toolbar, View touchBlockView, View vBlack, RtlViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.service = service;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.touchBlockView = touchBlockView;
    this.vBlack = vBlack;
    this.viewpager = viewpager;
  }

  /**
   * Binds an already inflated fragment_message view using the default component.
   */
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }

  /**
   * When attachToRoot is true, the inflated root is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMessageBinding)inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
   * attached anywhere.
   */
  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMessageBinding)inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }
}
