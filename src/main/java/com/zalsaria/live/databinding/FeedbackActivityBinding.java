/*
 * Holds typed references to the twenty-one views of feedback_activity that carry ids, and supplies
 * the static inflate and bind entry points for that layout. The inflate overloads pass
 * R.layout.feedback_activity to ViewDataBinding.inflateInternal. The bind overloads pass an
 * existing view to ViewDataBinding.bind, and the forms without a component supply
 * DataBindingUtil.getDefaultComponent(). Several views come in numbered sets: imgUpdate0 to
 * imgUpdate2, progress0 to progress2, and imgIcon, imgIcon1 and imgIcon2. Callers choose a member
 * of a set by its field name, since nothing here indexes them.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText editEmail;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View emailError;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgUpdate0;

  @NonNull
  public final ImageView imgUpdate1;

  @NonNull
  public final ImageView imgUpdate2;

  /**
   * progress0, progress1 and progress2 are separate fields. Nothing here links any of them to a
   * particular imgUpdate field.
   */
  @NonNull
  public final ProgressBar progress0;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImgHome;

  @NonNull
  public final TextView tvFz;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes the twenty-one views in field order. Many arguments share a type, so a subclass that
   * swaps two ImageView or TextView arguments still compiles and assigns the wrong view to a
   * field.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit,
      EditText editEmail,
      View emailError,
      TextView firstHint,
      TextView firstName,
      ImageView imgBack,
      ImageView imgFirst,
      ImageView imgIcon,
      ImageView imgIcon1,
      ImageView imgIcon2,
      ImageView imgUpdate0,
      ImageView imgUpdate1,
      ImageView imgUpdate2,
      ProgressBar progress0,
      ProgressBar progress1,
      ProgressBar progress2,
      RelativeLayout rlImg1,
      RelativeLayout rlImg2,
      RelativeLayout rlImgHome,
      TextView tvFz,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.editEmail = editEmail;
    this.emailError = emailError;
    this.firstHint = firstHint;
    this.firstName = firstName;
    this.imgBack = imgBack;
    this.imgFirst = imgFirst;
    this.imgIcon = imgIcon;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgUpdate0 = imgUpdate0;
    this.imgUpdate1 = imgUpdate1;
    this.imgUpdate2 = imgUpdate2;
    this.progress0 = progress0;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImgHome = rlImgHome;
    this.tvFz = tvFz;
    this.tvSubmit = tvSubmit;
  }

  /**
   * If root is given with attachToRoot false, the inflater can apply root's layout params without
   * adding the view. The four-argument overload does the work.
   */
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FeedbackActivityBinding bind(@NonNull View view) {
    // Attaches to a view hierarchy that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the detached overload below, so
    // R.layout.feedback_activity is named only in these deprecated methods and in bind.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that carries no parent layout
    // params.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, null, false, component);
  }

  @Deprecated
  public static FeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for R.layout.feedback_activity is a subclass
    // of this type.
    return (FeedbackActivityBinding)bind(component, view, R.layout.feedback_activity);
  }
}
