/*
 * Holds typed references to the views of the me_editor_activity layout, and offers static entry
 * points that either inflate that layout or attach to a view tree that already exists. Every
 * public inflate and bind overload ends in one of two base-class calls, inflateInternal or bind,
 * and always passes R.layout.me_editor_activity. Overloads that take no component argument fill in
 * DataBindingUtil.getDefaultComponent(). The object returned is a concrete subclass, whose
 * constructor finds each view and hands it to the protected constructor here. Callers then read
 * fields such as tvName or imgBack directly.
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

import com.zalsaria.live.R;

public abstract class MeEditorActivityBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout costAbout;

  @NonNull
  public final ConstraintLayout costBirthday;

  @NonNull
  public final ConstraintLayout costEmail;

  @NonNull
  public final ConstraintLayout costGender;

  @NonNull
  public final ConstraintLayout costName;

  @NonNull
  public final ConstraintLayout costPersonal;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBirthday;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgPersonal;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvTextAbout;

  @NonNull
  public final TextView tvTextBirthday;

  @NonNull
  public final TextView tvTextEmail;

  @NonNull
  public final TextView tvTextGender;

  @NonNull
  public final TextView tvTextName;

  @NonNull
  public final TextView tvTextPersonal;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewAbout;

  @NonNull
  public final View viewBirthday;

  @NonNull
  public final View viewGender;

  @NonNull
  public final View viewName;

  /**
   * A subclass must pass views in exactly this order. Many arguments share a type (7
   * ConstraintLayouts, 6 ImageViews, 12 TextViews and 6 Views, 31 in all), so two swapped
   * arguments still compile and land in the wrong fields.
   */
  protected MeEditorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ConstraintLayout costAbout, ConstraintLayout costBirthday,
      ConstraintLayout costEmail, ConstraintLayout costGender, ConstraintLayout costName,
      ConstraintLayout costPersonal, ImageView imgAbout, ImageView imgBack, ImageView imgBirthday,
      ImageView imgEmail, ImageView imgName, ImageView imgPersonal, TextView tvAbout,
      TextView tvBirthday, TextView tvEmailText, TextView tvGender, TextView tvName,
      TextView tvPersonal, TextView tvTextAbout, TextView tvTextBirthday, TextView tvTextEmail,
      TextView tvTextGender, TextView tvTextName, TextView tvTextPersonal, View view, View view1,
      View viewAbout, View viewBirthday, View viewGender, View viewName) {
    // _localFieldCount tells the base how many observable fields to track. The subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.costAbout = costAbout;
    this.costBirthday = costBirthday;
    this.costEmail = costEmail;
    this.costGender = costGender;
    this.costName = costName;
    this.costPersonal = costPersonal;
    this.imgAbout = imgAbout;
    this.imgBack = imgBack;
    this.imgBirthday = imgBirthday;
    this.imgEmail = imgEmail;
    this.imgName = imgName;
    this.imgPersonal = imgPersonal;
    this.tvAbout = tvAbout;
    this.tvBirthday = tvBirthday;
    this.tvEmailText = tvEmailText;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPersonal = tvPersonal;
    this.tvTextAbout = tvTextAbout;
    this.tvTextBirthday = tvTextBirthday;
    this.tvTextEmail = tvTextEmail;
    this.tvTextGender = tvTextGender;
    this.tvTextName = tvTextName;
    this.tvTextPersonal = tvTextPersonal;
    this.view = view;
    this.view1 = view1;
    this.viewAbout = viewAbout;
    this.viewBirthday = viewBirthday;
    this.viewGender = viewGender;
    this.viewName = viewName;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
   * root only supplies layout parameters for the new root view.
   */
  @NonNull
  public static MeEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and attachToRoot
   * false.
   */
  @NonNull
  public static MeEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeEditorActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Treats the given view as the root of an existing me_editor_activity tree. The base bind is
    // keyed by the layout id, and its result is cast to this type.
    return (MeEditorActivityBinding)bind(bindingComponent, view, R.layout.me_editor_activity);
  }

  public static MeEditorActivityBinding bind(@NonNull View view) {
    // This is the non-deprecated entry point. It still goes through the deprecated overload above,
    // with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate overloads with a parent argument end here. The layout id is fixed, so this class
    // can never inflate another layout.
    return (MeEditorActivityBinding)inflateInternal(inflater, R.layout.me_editor_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MeEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false means the view is not attached anywhere. The caller must add
    // binding.getRoot() to a container or set it as content.
    return (MeEditorActivityBinding)inflateInternal(inflater, R.layout.me_editor_activity, null, false, bindingComponent);
  }
}
