/*
 * Holds typed references to the views of the activity_add_music layout, so callers reach them as
 * fields instead of looking them up by id. A caller gets an instance from an inflate method, which
 * inflates the layout, or from bind, which wraps a root view that is already inflated. Each short
 * overload passes DataBindingUtil's default component to a deprecated overload, and those call
 * ViewDataBinding to build the binding for R.layout.activity_add_music. The fields are final and
 * set once in the protected constructor, so the view references never change while the binding
 * lives.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityAddMusicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScanning;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SVGAImageView svgLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvScanningContent;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete binding calls this with views it has already found. The view arguments follow the
   * field order here, not the layout's order. _localFieldCount tells ViewDataBinding how many
   * observable fields it must track.
   */
  protected ActivityAddMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScanning, ConstraintLayout clTop, ImageView imgBack, RecyclerView recycler,
      SVGAImageView svgLoading, TextView tvCancel, TextView tvContinue, TextView tvScanningContent,
      TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScanning = clScanning;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.recycler = recycler;
    this.svgLoading = svgLoading;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
    this.tvScanningContent = tvScanningContent;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once. With false, root is
    // used only for layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view inflated elsewhere, for example by setContentView, so its children are reachable
   * through the fields without inflating again.
   */
  public static ActivityAddMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMusicBinding>inflateInternal(inflater, R.layout.activity_add_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAddMusicBinding>inflateInternal(inflater, R.layout.activity_add_music, null, false, component);
  }

  @Deprecated
  public static ActivityAddMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddMusicBinding)bind(component, view, R.layout.activity_add_music);
  }
}
