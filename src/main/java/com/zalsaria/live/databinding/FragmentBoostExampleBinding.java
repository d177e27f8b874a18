/*
 * Gives code typed access to the fragment_boost_example layout: two image views, two SVGA
 * animation views and two text views, each held in a final field. The public inflate and bind
 * overloads add DataBindingUtil's default component and forward to the deprecated overloads. Those
 * pass R.layout.fragment_boost_example to ViewDataBinding's inflateInternal or bind. The view
 * references come in through the protected constructor, which the implementation class calls after
 * it maps the inflated tree, so each field is set once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class FragmentBoostExampleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final SVGAImageView svgBoost;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive in the same order as the fields. _localFieldCount tells ViewDataBinding how many
   * observable fields it must track, and the implementation class passes 0.
   */
  protected FragmentBoostExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHead,
      ImageView imgHi,
      SVGAImageView svgBoost,
      SVGAImageView svgHi,
      TextView tvLocation,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.imgHi = imgHi;
    this.svgBoost = svgBoost;
    this.svgHi = svgHi;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentBoostExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoostExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the top view are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that is already inflated; it must be the top view of a fragment_boost_example tree,
   * because the layout id passed down is fixed.
   */
  public static FragmentBoostExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBoostExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostExampleBinding>inflateInternal(inflater, R.layout.fragment_boost_example, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBoostExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostExampleBinding>inflateInternal(inflater, R.layout.fragment_boost_example, null, false, component);
  }

  @Deprecated
  public static FragmentBoostExampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBoostExampleBinding)bind(component, view, R.layout.fragment_boost_example);
  }
}
