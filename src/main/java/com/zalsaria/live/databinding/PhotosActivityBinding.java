/*
 * Holds typed references to the 42 views of the photos_activity layout. Most of these fields come
 * in groups of nine: imgIcon with imgIcon1 to imgIcon8, imgUpdate0 to imgUpdate8, progress0 to
 * progress8, and rlImg1 to rlImg8 with rlImgHome. Static inflate and bind overloads all end in
 * inflateInternal or the base bind, with R.layout.photos_activity. Where no component is passed,
 * they fill in DataBindingUtil.getDefaultComponent(). A concrete subclass passes each view to the
 * protected constructor, which stores it in a public final field. There is no array over the
 * groups, so code that works on a slot by number must choose the matching field itself.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class PhotosActivityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgBack;

  /**
   * imgIcon carries no number, and its numbered siblings run from 1 to 8. imgUpdate and progress
   * instead run from 0 to 8. Each group has nine members.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgIcon3;

  @NonNull
  public final ImageView imgIcon4;

  @NonNull
  public final ImageView imgIcon5;

  @NonNull
  public final ImageView imgIcon6;

  @NonNull
  public final ImageView imgIcon7;

  @NonNull
  public final ImageView imgIcon8;

  /**
   * Nine ImageViews numbered 0 to 8, separate from the imgIcon group.
   */
  @NonNull
  public final ImageView imgUpdate0;

  @NonNull
  public final ImageView imgUpdate1;

  @NonNull
  public final ImageView imgUpdate2;

  @NonNull
  public final ImageView imgUpdate3;

  @NonNull
  public final ImageView imgUpdate4;

  @NonNull
  public final ImageView imgUpdate5;

  @NonNull
  public final ImageView imgUpdate6;

  @NonNull
  public final ImageView imgUpdate7;

  @NonNull
  public final ImageView imgUpdate8;

  /**
   * llProgress is a LinearLayout, distinct from the nine ProgressBar fields that follow.
   */
  @NonNull
  public final LinearLayout llProgress;

  /**
   * Nine ProgressBars numbered 0 to 8, sharing the numbering of imgUpdate0 to imgUpdate8.
   */
  @NonNull
  public final ProgressBar progress0;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final ProgressBar progress5;

  @NonNull
  public final ProgressBar progress6;

  @NonNull
  public final ProgressBar progress7;

  @NonNull
  public final ProgressBar progress8;

  /**
   * rlImg1 to rlImg8 plus rlImgHome make nine RelativeLayouts. The unnumbered one is named Home
   * rather than 0.
   */
  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImg3;

  @NonNull
  public final RelativeLayout rlImg4;

  @NonNull
  public final RelativeLayout rlImg5;

  @NonNull
  public final RelativeLayout rlImg6;

  @NonNull
  public final RelativeLayout rlImg7;

  @NonNull
  public final RelativeLayout rlImg8;

  @NonNull
  public final RelativeLayout rlImgHome;

  /**
   * The four TextViews are the only views outside the numbered groups, apart from imgBack and
   * llProgress.
   */
  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvSkipBtn;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes 42 views in fixed order. Nineteen ImageViews come back to back, followed
   * by nine ProgressBars and nine RelativeLayouts. A subclass that shifts one argument within a
   * same-typed run still compiles and fills the wrong field.
   */
  protected PhotosActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgIcon, ImageView imgIcon1, ImageView imgIcon2,
      ImageView imgIcon3, ImageView imgIcon4, ImageView imgIcon5, ImageView imgIcon6,
      ImageView imgIcon7, ImageView imgIcon8, ImageView imgUpdate0, ImageView imgUpdate1,
      ImageView imgUpdate2, ImageView imgUpdate3, ImageView imgUpdate4, ImageView imgUpdate5,
      ImageView imgUpdate6, ImageView imgUpdate7, ImageView imgUpdate8, LinearLayout llProgress,
      ProgressBar progress0, ProgressBar progress1, ProgressBar progress2, ProgressBar progress3,
      ProgressBar progress4, ProgressBar progress5, ProgressBar progress6, ProgressBar progress7,
      ProgressBar progress8, RelativeLayout rlImg1, RelativeLayout rlImg2, RelativeLayout rlImg3,
      RelativeLayout rlImg4, RelativeLayout rlImg5, RelativeLayout rlImg6, RelativeLayout rlImg7,
      RelativeLayout rlImg8, RelativeLayout rlImgHome, TextView tvContinueBtn, TextView tvSkipBtn,
      TextView tvText, TextView tvTitle) {
    // Passes the local field count to the base before any field is assigned, as Java requires for
    // a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgIcon3 = imgIcon3;
    this.imgIcon4 = imgIcon4;
    this.imgIcon5 = imgIcon5;
    this.imgIcon6 = imgIcon6;
    this.imgIcon7 = imgIcon7;
    this.imgIcon8 = imgIcon8;
    this.imgUpdate0 = imgUpdate0;
    this.imgUpdate1 = imgUpdate1;
    this.imgUpdate2 = imgUpdate2;
    this.imgUpdate3 = imgUpdate3;
    this.imgUpdate4 = imgUpdate4;
    this.imgUpdate5 = imgUpdate5;
    this.imgUpdate6 = imgUpdate6;
    this.imgUpdate7 = imgUpdate7;
    this.imgUpdate8 = imgUpdate8;
    this.llProgress = llProgress;
    this.progress0 = progress0;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progress8 = progress8;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImg3 = rlImg3;
    this.rlImg4 = rlImg4;
    this.rlImg5 = rlImg5;
    this.rlImg6 = rlImg6;
    this.rlImg7 = rlImg7;
    this.rlImg8 = rlImg8;
    this.rlImgHome = rlImgHome;
    this.tvContinueBtn = tvContinueBtn;
    this.tvSkipBtn = tvSkipBtn;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the two-argument overload with a null parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotosActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to an already inflated photos_activity tree and casts the base result to this type.
    return (PhotosActivityBinding)bind(bindingComponent, view, R.layout.photos_activity);
  }

  public static PhotosActivityBinding bind(@NonNull View view) {
    // This non-deprecated overload still routes through the deprecated bind, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate overloads with a parent end here, always with the photos_activity layout id.
    return (PhotosActivityBinding)inflateInternal(inflater, R.layout.photos_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false mean the caller must attach getRoot() to a container itself.
    return (PhotosActivityBinding)inflateInternal(inflater, R.layout.photos_activity, null, false, bindingComponent);
  }
}
