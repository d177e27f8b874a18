/*
 * An abstract binding for the view_limited_time layout that hands callers its ConstraintLayout,
 * SVGA animation view and time text as public final fields. The three short factories fill in the
 * library's default component and pass to the @Deprecated overloads. Those overloads inflate or
 * bind against R.layout.view_limited_time, and the subclass supplies the views from the array the
 * library builds.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class ViewLimitedTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final SVGAImageView svgTime;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the Impl passes 0. The
   * views arrive already found, so each field is set once here and never changes.
   */
  protected ViewLimitedTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent,
      SVGAImageView svgTime,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.svgTime = svgTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ViewLimitedTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLimitedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout instead of inflating a new
   * one.
   */
  public static ViewLimitedTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLimitedTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLimitedTimeBinding>inflateInternal(inflater, R.layout.view_limited_time, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewLimitedTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // adds it to a container.
    return ViewDataBinding.<ViewLimitedTimeBinding>inflateInternal(inflater, R.layout.view_limited_time, null, false, component);
  }

  @Deprecated
  public static ViewLimitedTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLimitedTimeBinding)bind(component, view, R.layout.view_limited_time);
  }
}
