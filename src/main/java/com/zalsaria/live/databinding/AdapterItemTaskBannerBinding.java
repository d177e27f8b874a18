/*
 * Base type for the task-banner row layout, which exposes no named child views, only static
 * inflate and bind entry points. The three short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the fixed layout resource to
 * ViewDataBinding, and the runtime then creates the concrete binding for it.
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

public abstract class AdapterItemTaskBannerBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the runtime tracks for this binding.
   */
  protected AdapterItemTaskBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterItemTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemTaskBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterItemTaskBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the root view is added to the parent depends on attachToRoot; the parent may still
    // supply layout parameters either way.
    return ViewDataBinding.<AdapterItemTaskBannerBinding>inflateInternal(inflater, R.layout.adapter_item_task_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<AdapterItemTaskBannerBinding>inflateInternal(inflater, R.layout.adapter_item_task_banner, null, false, component);
  }

  @Deprecated
  public static AdapterItemTaskBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding for this layout id, so the view is expected to be the root of
    // this layout for the cast to match.
    return (AdapterItemTaskBannerBinding)bind(component, view, R.layout.adapter_item_task_banner);
  }
}
