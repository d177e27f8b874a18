/*
 * Base type for the audio fragment layout, exposing nine child views as final fields: a top
 * constraint layout, three images, two linear layouts, a project tab layout, a text view and a
 * view pager. The subclass casts these from slots 1 to 9 and passes them through the constructor
 * in that order. The static inflate and bind overloads add DataBindingUtil's default component and
 * delegate to the deprecated forms, which pass the fixed layout resource to ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public abstract class AudioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgCountyFill;

  /**
   * Filled from slot 3, which the id table maps to an id with underscores rather than this field's
   * own name.
   */
  @NonNull
  public final ImageView imgCreatHome;

  /**
   * Filled from slot 4, whose id is likewise written with underscores.
   */
  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRefresh;

  /**
   * A project widget rather than a platform tab layout; the subclass casts slot 7 to it.
   */
  @NonNull
  public final FlycoTabLayout tabLayout;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The parameter order must match the slot order: clTop is slot 1 and viewpager is slot 9, so
   * adding a view means changing this list, the subclass casts and the id table together.
   */
  protected AudioFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop,
      ImageView imgCountyFill,
      ImageView imgCreatHome,
      ImageView imgLocation,
      LinearLayout llContent,
      LinearLayout llRefresh,
      FlycoTabLayout tabLayout,
      TextView tvRefresh,
      ViewPager viewpager) {
    // The base class must be set up before the nine fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.imgCountyFill = imgCountyFill;
    this.imgCreatHome = imgCreatHome;
    this.imgLocation = imgLocation;
    this.llContent = llContent;
    this.llRefresh = llRefresh;
    this.tabLayout = tabLayout;
    this.tvRefresh = tvRefresh;
    this.viewpager = viewpager;
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AudioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root.
    return ViewDataBinding.<AudioFragmentBinding>inflateInternal(inflater, R.layout.audio_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned view.
    return ViewDataBinding.<AudioFragmentBinding>inflateInternal(inflater, R.layout.audio_fragment, null, false, component);
  }

  @Deprecated
  public static AudioFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding for this layout id, so the view should be this layout's root.
    return (AudioFragmentBinding)bind(component, view, R.layout.audio_fragment);
  }
}
