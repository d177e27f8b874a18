/*
 * Gives typed, final access to the progress bar and the two text views of the login_activity
 * layout. bind(View) and the inflate overloads without a component fill in DataBindingUtil's
 * default component. They then pass the call to an overload marked deprecated, which calls the
 * library with R.layout.login_activity and casts the result. The one-argument inflate goes through
 * the two-argument form, which passes a null parent and attachToRoot false.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

/**
 * Views of the login screen: the two sign-in buttons and the progress shown while a login runs.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvGoogleLogin;

  @NonNull
  public final TextView tvQuickLogin;

  /**
   * Stores views the subclass has already found. The parameter order is the only thing linking
   * each view to its field, and both text views share one type.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvGoogleLogin, TextView tvQuickLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvGoogleLogin = tvGoogleLogin;
    this.tvQuickLogin = tvQuickLogin;
  }

  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a binding the library made for login_activity.
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root. When it is false, root
    // only guides the layout parameters.
    return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }
}
