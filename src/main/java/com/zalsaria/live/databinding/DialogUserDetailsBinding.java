/*
 * Typed access to the eighteen views of the user-details dialog, plus static factories that create
 * or attach the binding. The views are nine ImageViews, two LinearLayouts, an SVGAImageView and
 * six TextViews. The short overloads pass DataBindingUtil's default component on to the deprecated
 * ones, which call ViewDataBinding's inflateInternal or bind with R.layout.dialog_user_details.
 * The runtime then builds the generated subclass, which looks up every view and supplies it
 * through the protected constructor. Fields are only assigned there and are final afterwards.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class DialogUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgA;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMasterIcon;

  @NonNull
  public final ImageView imgStateIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMe;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvGrabSeat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStandUp;

  /**
   * Parameter order mirrors the subclass's slots 1 to 18, grouped by type: imgA to imgStateIcon
   * are slots 1 to 9, llBottom and llMe are 10 and 11, svgLike is 12, and tvAddTime to tvStandUp
   * are 13 to 18. Editing this list means editing the subclass casts in the same order.
   */
  protected DialogUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgA,
      ImageView imgDetails,
      ImageView imgGift,
      ImageView imgHeader,
      ImageView imgHi,
      ImageView imgLike,
      ImageView imgLocation,
      ImageView imgMasterIcon,
      ImageView imgStateIcon,
      LinearLayout llBottom,
      LinearLayout llMe,
      SVGAImageView svgLike,
      TextView tvAddTime,
      TextView tvCountValue,
      TextView tvGrabSeat,
      TextView tvName,
      TextView tvReport,
      TextView tvStandUp) {
    // The superclass is initialised first with the component, root and local field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgA = imgA;
    this.imgDetails = imgDetails;
    this.imgGift = imgGift;
    this.imgHeader = imgHeader;
    this.imgHi = imgHi;
    this.imgLike = imgLike;
    this.imgLocation = imgLocation;
    this.imgMasterIcon = imgMasterIcon;
    this.imgStateIcon = imgStateIcon;
    this.llBottom = llBottom;
    this.llMe = llMe;
    this.svgLike = svgLike;
    this.tvAddTime = tvAddTime;
    this.tvCountValue = tvCountValue;
    this.tvGrabSeat = tvGrabSeat;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvStandUp = tvStandUp;
  }

  @NonNull
  public static DialogUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so a globally registered DataBindingComponent also
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime to inflate dialog_user_details and construct the binding
    // class mapped to it.
    return ViewDataBinding.<DialogUserDetailsBinding>inflateInternal(inflater, R.layout.dialog_user_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogUserDetailsBinding>inflateInternal(inflater, R.layout.dialog_user_details, null, false, component);
  }

  @Deprecated
  public static DialogUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a root view inflated from dialog_user_details, because that
    // layout id picks the binding class.
    return (DialogUserDetailsBinding)bind(component, view, R.layout.dialog_user_details);
  }
}
