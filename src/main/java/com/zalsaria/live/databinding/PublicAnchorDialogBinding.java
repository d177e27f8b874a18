/*
 * Holds typed references to the seven views of the public_anchor_dialog layout: a
 * ConstraintLayout, a close ImageView, a RecyclerView, an SVGAImageView, a TextView and two plain
 * Views. Callers get an instance from the static inflate or bind methods. The non-deprecated
 * overloads add DataBindingUtil's default component and pass on to deprecated overloads, which
 * call ViewDataBinding's inflateInternal or bind with R.layout.public_anchor_dialog. The fields
 * are final and are set only by the protected constructor.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class PublicAnchorDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as the svgaplayer library's SVGAImageView, so callers can use that library's API on it
   * without casting.
   */
  @NonNull
  public final SVGAImageView svgaTitle;

  @NonNull
  public final TextView tvName;

  /**
   * vLine and vTop are held only as View, so anything beyond View methods needs a cast to the real
   * class.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vTop;

  /**
   * Stores the views it is given unchanged. Because the fields are final, each binding keeps the
   * same view instances for as long as it lives.
   */
  protected PublicAnchorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constView,
      ImageView imgClose,
      RecyclerView recycler,
      SVGAImageView svgaTitle,
      TextView tvName,
      View vLine,
      View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constView = constView;
    this.imgClose = imgClose;
    this.recycler = recycler;
    this.svgaTitle = svgaTitle;
    this.tvName = tvName;
    this.vLine = vLine;
    this.vTop = vTop;
  }

  @NonNull
  public static PublicAnchorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component. The deprecated four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublicAnchorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a tree that was already inflated from public_anchor_dialog, rather than inflating
   * a new one.
   */
  public static PublicAnchorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublicAnchorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublicAnchorDialogBinding>inflateInternal(inflater, R.layout.public_anchor_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PublicAnchorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false leaves the returned root detached, so the caller must add it
    // to a window or container.
    return ViewDataBinding.<PublicAnchorDialogBinding>inflateInternal(inflater, R.layout.public_anchor_dialog, null, false, component);
  }

  @Deprecated
  public static PublicAnchorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PublicAnchorDialogBinding)bind(component, view, R.layout.public_anchor_dialog);
  }
}
