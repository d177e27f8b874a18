/*
 * Generated abstract binding for R.layout.activity_call. It exposes the three included call-state
 * bindings and the progress bar, texture view and surface view as public final fields. The static
 * inflate and bind methods all go through ViewDataBinding with the default DataBindingComponent,
 * or with one the caller passes. That is how callers get the concrete ActivityCallBindingImpl
 * without naming it.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final IncludeVideoCallingBinding includeCalling;

  @NonNull
  public final IncludeVideoConnectedBinding includeConnected;

  @NonNull
  public final IncludeVideoPassiveCallingBinding includePassiveCalling;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextureView textureFull;

  @NonNull
  public final SurfaceView videoView;

  /**
   * The subclass passes in views already cast from the mapped bindings array, and each one is
   * stored once. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeVideoCallingBinding includeCalling,
      IncludeVideoConnectedBinding includeConnected,
      IncludeVideoPassiveCallingBinding includePassiveCalling,
      ProgressBar loadingProgress,
      TextureView textureFull,
      SurfaceView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCalling = includeCalling;
    this.includeConnected = includeConnected;
    this.includePassiveCalling = includePassiveCalling;
    this.loadingProgress = loadingProgress;
    this.textureFull = textureFull;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), the component set app-wide, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with a null parent and attachToRoot false, so the caller must add
    // the root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCallBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_call layout, or the binding cannot be
    // created for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_call and returns the binding that DataBindingUtil creates
    // for that layout id.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActivityCallBinding, which works only because the layout id passed in
    // is activity_call.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}
