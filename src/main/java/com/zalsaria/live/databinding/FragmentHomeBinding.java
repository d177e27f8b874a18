/*
 * Gives typed access to the fragment_home layout: a ConstraintLayout grouping the location views,
 * four ImageViews, a CustomLiveTabLayout and a ViewPager. The public overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.fragment_home to ViewDataBinding's inflateInternal or bind. The implementation class
 * maps the inflated tree and calls the protected constructor, which fixes all seven fields at
 * once.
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
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.tab.CustomLiveTabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final ImageView imgCountyFill;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgLocationIcon;

  @NonNull
  public final CustomLiveTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views are taken in the same order as the fields. _localFieldCount is the number of observable
   * fields ViewDataBinding tracks; the implementation passes 0.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLocation,
      ImageView imgBoost,
      ImageView imgCountyFill,
      ImageView imgLocation,
      ImageView imgLocationIcon,
      CustomLiveTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.imgBoost = imgBoost;
    this.imgCountyFill = imgCountyFill;
    this.imgLocation = imgLocation;
    this.imgLocationIcon = imgLocationIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for the top view's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller is responsible for adding the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Expects the top view of a tree inflated from fragment_home, since the layout id below is
    // fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
