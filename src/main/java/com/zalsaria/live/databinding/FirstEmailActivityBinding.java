/*
 * Exposes seven views of first_email_activity as final fields, along with static factories that
 * inflate the layout or bind to an existing view. The inflate overloads hand
 * R.layout.first_email_activity to ViewDataBinding.inflateInternal, and bind hands the view to
 * ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a subclass has
 * resolved.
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

import com.zalsaria.live.R;

public abstract class FirstEmailActivityBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView edtEmail;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as LinearLayout, unlike the other fields here, which are TextView or ImageView.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow field order. Five of them are TextView, so a subclass that swaps two of them
   * compiles and binds the wrong view.
   */
  protected FirstEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edtEmail,
      ImageView imgBack,
      LinearLayout llProgress,
      TextView tvContinueBtn,
      TextView tvEmailError,
      TextView tvSkip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtEmail = edtEmail;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.tvContinueBtn = tvContinueBtn;
    this.tvEmailError = tvEmailError;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is given with attachToRoot false, the inflater can borrow root's layout params
    // without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FirstEmailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so all inflate overloads produce the same view tree.
    return ViewDataBinding.<FirstEmailActivityBinding>inflateInternal(inflater, R.layout.first_email_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root without parent layout params.
    return ViewDataBinding.<FirstEmailActivityBinding>inflateInternal(inflater, R.layout.first_email_activity, null, false, component);
  }

  @Deprecated
  public static FirstEmailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for R.layout.first_email_activity is a
    // subclass of this type.
    return (FirstEmailActivityBinding)bind(component, view, R.layout.first_email_activity);
  }
}
