/*
 * Exposes the back image, the tab strip and the view pager of the activity_daily_signin layout as
 * typed fields, and creates bindings for that layout. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and pass it on to the deprecated overloads. Only those
 * deprecated overloads name R.layout.activity_daily_signin when calling the ViewDataBinding
 * helpers. ActivityDailySigninBindingImpl is the concrete instance and fills the fields from the
 * view tree.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zalsaria.live.R;

public abstract class ActivityDailySigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only subclasses call this. Each view is stored once in a final field, so a reference read from
   * the binding stays the same for its whole life.
   */
  protected ActivityDailySigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack,
      CommonTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityDailySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an already inflated activity_daily_signin layout.
   */
  public static ActivityDailySigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailySigninBinding>inflateInternal(inflater, R.layout.activity_daily_signin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailySigninBinding>inflateInternal(inflater, R.layout.activity_daily_signin, null, false, component);
  }

  /**
   * component may be null, which is what the one-argument bind passes when no default component is
   * set.
   */
  @Deprecated
  public static ActivityDailySigninBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDailySigninBinding)bind(component, view, R.layout.activity_daily_signin);
  }
}
