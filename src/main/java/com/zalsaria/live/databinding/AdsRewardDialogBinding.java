/*
 * Base type for the reward dialog layout; it has no named child views and offers only static
 * inflate and bind methods. The short overloads add DataBindingUtil's default component and
 * delegate to the deprecated forms. Those pass the fixed layout resource to ViewDataBinding so the
 * runtime can build the concrete binding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class AdsRewardDialogBinding extends ViewDataBinding {
  protected AdsRewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is how many observable fields the runtime watches for this binding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdsRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdsRewardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<AdsRewardDialogBinding>inflateInternal(inflater, R.layout.ads_reward_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdsRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller places the returned root view.
    return ViewDataBinding.<AdsRewardDialogBinding>inflateInternal(inflater, R.layout.ads_reward_dialog, null, false, component);
  }

  @Deprecated
  public static AdsRewardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime selects the binding by this layout id, so the view is expected to be this
    // layout's root.
    return (AdsRewardDialogBinding)bind(component, view, R.layout.ads_reward_dialog);
  }
}
