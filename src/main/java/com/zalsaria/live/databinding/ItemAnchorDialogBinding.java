/*
 * Gives typed access to the views of the item_anchor_dialog layout and the static factories that
 * inflate that layout or wrap a tree already inflated from it. The variants without a component
 * forward to the deprecated variants, passing the default DataBindingComponent. Those variants
 * hand R.layout.item_anchor_dialog to ViewDataBinding, which builds the concrete binding and
 * passes the views to the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemAnchorDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final ImageView imgGoBg;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  /**
   * The parameters are in alphabetical order of field name. The four ImageViews are next to each
   * other, so a swap among them would compile unnoticed.
   */
  protected ItemAnchorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg, ImageView imgClick, ImageView imgGoBg, ImageView imgLocation,
      LinearLayout llState, ProgressBar progressBar, TextView tvName, TextView tvNation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.imgClick = imgClick;
    this.imgGoBg = imgGoBg;
    this.imgLocation = imgLocation;
    this.llState = llState;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvNation = tvNation;
  }

  /**
   * Wraps an existing view by using the default component registered with DataBindingUtil.
   */
  public static ItemAnchorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ItemAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnchorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen from the layout id, and the cast expects this type.
    return (ItemAnchorDialogBinding)bind(component, view, R.layout.item_anchor_dialog);
  }

  @Deprecated
  @NonNull
  public static ItemAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through DataBindingUtil, so the returned binding already holds its views.
    return ViewDataBinding.<ItemAnchorDialogBinding>inflateInternal(inflater, R.layout.item_anchor_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnchorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller sets layout params when adding the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root element's layout_ attributes without a
    // parent to resolve against.
    return ViewDataBinding.<ItemAnchorDialogBinding>inflateInternal(inflater, R.layout.item_anchor_dialog, null, false, component);
  }
}
