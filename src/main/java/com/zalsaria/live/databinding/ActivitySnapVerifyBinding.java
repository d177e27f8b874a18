/*
 * Holds the five id-mapped views of activity_snap_verify: a GLSurfaceView, two ProgressBars, a
 * shutter ImageView and a CustomVideoView. The static factories differ only in their defaults. The
 * public ones supply DataBindingUtil's default component. The deprecated ones call ViewDataBinding
 * with R.layout.activity_snap_verify and cast the result back to this type. The fields are final
 * and set once in the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.video.CustomVideoView;

public abstract class ActivitySnapVerifyBinding extends ViewDataBinding {
  @NonNull
  public final GLSurfaceView fuBaseGlSurface;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ImageView shutterBtn;

  @NonNull
  public final CustomVideoView videoView;

  /**
   * progress and sendProgress share a type. A subclass that passes them in the wrong order still
   * compiles, but the two bars trade places.
   */
  protected ActivitySnapVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GLSurfaceView fuBaseGlSurface,
      ProgressBar progress,
      ProgressBar sendProgress,
      ImageView shutterBtn,
      CustomVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fuBaseGlSurface = fuBaseGlSurface;
    this.progress = progress;
    this.sendProgress = sendProgress;
    this.shutterBtn = shutterBtn;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivitySnapVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. The returned binding is built
    // for the layout either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySnapVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySnapVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySnapVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySnapVerifyBinding>inflateInternal(inflater, R.layout.activity_snap_verify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySnapVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a fixed null parent and no attach, the same as the one-argument inflate.
    return ViewDataBinding.<ActivitySnapVerifyBinding>inflateInternal(inflater, R.layout.activity_snap_verify, null, false, component);
  }

  @Deprecated
  public static ActivitySnapVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was built for activity_snap_verify.
    return (ActivitySnapVerifyBinding)bind(component, view, R.layout.activity_snap_verify);
  }
}
