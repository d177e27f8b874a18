/*
 * Exposes the five named views of the live_fragment layout: two LinearLayouts, a FlycoTabLayout, a
 * TextView and a ViewPager. The factories without a component add DataBindingUtil's default
 * component and pass the call to the overloads marked deprecated. Those overloads call
 * inflateInternal or bind with R.layout.live_fragment and cast the result to this type. The fields
 * are final and set once in the constructor, so they keep pointing at the views found when the
 * binding was made.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public abstract class LiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final FlycoTabLayout tabLayout;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The views arrive in the order the subclass passes them. Swapping two arguments of the same
   * type, such as llContent and llRefresh, still compiles but binds the wrong views.
   */
  protected LiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      LinearLayout llRefresh,
      FlycoTabLayout tabLayout,
      TextView tvRefresh,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llRefresh = llRefresh;
    this.tabLayout = tabLayout;
    this.tvRefresh = tvRefresh;
    this.viewpager = viewpager;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and attachToRoot false,
    // so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LiveFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveFragmentBinding>inflateInternal(inflater, R.layout.live_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveFragmentBinding>inflateInternal(inflater, R.layout.live_fragment, null, false, component);
  }

  @Deprecated
  public static LiveFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a binding the library made for live_fragment.
    return (LiveFragmentBinding)bind(component, view, R.layout.live_fragment);
  }
}
