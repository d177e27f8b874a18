/*
 * Exposes seven views of first_name_activity as final fields, along with static factories that
 * inflate that layout or bind to an existing view. The inflate overloads give
 * R.layout.first_name_activity to ViewDataBinding.inflateInternal, and bind gives the view to
 * ViewDataBinding.bind. Forms without a component use DataBindingUtil.getDefaultComponent(). The
 * constructor only stores views that a subclass has already resolved.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class FirstNameActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvSkip;

  /**
   * viewPEnd and viewPStart are typed as plain View, so only View members are reachable through
   * them without a cast.
   */
  @NonNull
  public final View viewPEnd;

  @NonNull
  public final View viewPStart;

  /**
   * Arguments follow field order. The two View arguments at the end share a type, so swapping them
   * in a subclass compiles but exchanges the two fields.
   */
  protected FirstNameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName,
      ImageView imgBack,
      LinearLayout llProgress,
      TextView tvContinueBtn,
      TextView tvSkip,
      View viewPEnd,
      View viewPStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.tvContinueBtn = tvContinueBtn;
    this.tvSkip = tvSkip;
    this.viewPEnd = viewPEnd;
    this.viewPStart = viewPStart;
  }

  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is given with attachToRoot false, the inflater can apply root's layout params
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FirstNameActivityBinding bind(@NonNull View view) {
    // Attaches to a hierarchy that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields the same view tree.
    return ViewDataBinding.<FirstNameActivityBinding>inflateInternal(inflater, R.layout.first_name_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<FirstNameActivityBinding>inflateInternal(inflater, R.layout.first_name_activity, null, false, component);
  }

  @Deprecated
  public static FirstNameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for R.layout.first_name_activity is a subclass
    // of this type.
    return (FirstNameActivityBinding)bind(component, view, R.layout.first_name_activity);
  }
}
