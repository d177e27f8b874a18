/*
 * Types the activity_live layout as a binding with one TextureView and three nested bindings for
 * included layouts: the active calling, passive calling and connected screens. The overloads
 * without a component get DataBindingUtil's default component and call the deprecated overloads.
 * Those overloads hand R.layout.activity_live to ViewDataBinding's inflate and bind helpers.
 * ActivityLiveBindingImpl is the concrete class, and it registers the three nested bindings as its
 * children.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ActivityLiveBinding extends ViewDataBinding {
  /**
   * Binding of the included include_video_calling layout. It is reached as a field rather than as
   * a view.
   */
  @NonNull
  public final IncludeVideoCallingBinding includeCalling;

  @NonNull
  public final IncludeLiveConnectedBinding includeConnected;

  @NonNull
  public final IncludeVideoPassiveCallingBinding includePassiveCalling;

  /**
   * The one plain view here. It is declared as TextureView, and any content drawn to it comes from
   * whoever holds the binding.
   */
  @NonNull
  public final TextureView textureFull;

  /**
   * includeConnected comes before includePassiveCalling in this list, while the implementation
   * maps them to slots 3 and 2, so callers pass them in this order and not by slot.
   */
  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeVideoCallingBinding includeCalling, IncludeLiveConnectedBinding includeConnected,
      IncludeVideoPassiveCallingBinding includePassiveCalling, TextureView textureFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCalling = includeCalling;
    this.includeConnected = includeConnected;
    this.includePassiveCalling = includePassiveCalling;
    this.textureFull = textureFull;
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the view stays detached.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent. The caller must add the returned root.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view has to be the root of an inflated activity_live layout.
   */
  public static ActivityLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always a null parent and no attaching.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
