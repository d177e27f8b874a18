/*
 * Exposes the fragment_daily_signin layout through five typed fields: a MultiStateView, a
 * CheckBox, a RecyclerView, and two TextViews, one of which acts as the sign-in button. The public
 * inflate and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those hand R.layout.fragment_daily_signin to ViewDataBinding. The protected
 * constructor stores the views that the implementation class maps from the tree, once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentDailySigninBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final CheckBox notificationSigninSwitch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView signinBtn;

  @NonNull
  public final TextView tvDays;

  /**
   * signinBtn is a TextView, so any click handling goes through plain View listeners rather than a
   * Button type.
   */
  protected FragmentDailySigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView,
      CheckBox notificationSigninSwitch,
      RecyclerView recycleView,
      TextView signinBtn,
      TextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.notificationSigninSwitch = notificationSigninSwitch;
    this.recycleView = recycleView;
    this.signinBtn = signinBtn;
    this.tvDays = tvDays;
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added under root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the layout's top view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDailySigninBinding bind(@NonNull View view) {
    // The view must come from fragment_daily_signin, because that layout id is what gets passed
    // down.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailySigninBinding>inflateInternal(inflater, R.layout.fragment_daily_signin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailySigninBinding>inflateInternal(inflater, R.layout.fragment_daily_signin, null, false, component);
  }

  @Deprecated
  public static FragmentDailySigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (FragmentDailySigninBinding)bind(component, view, R.layout.fragment_daily_signin);
  }
}
