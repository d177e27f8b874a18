/*
 * Typed access to six id-mapped views of the adapter_item_signin layout: four ImageViews and two
 * TextViews. The public inflate and bind methods add DataBindingUtil's default component. They
 * forward to the deprecated overloads, which pass R.layout.adapter_item_signin to ViewDataBinding
 * and cast the result to this type. A subclass passes the found views through the protected
 * constructor, and they stay fixed for the binding's life.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class AdapterItemSigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rootLayoutBg;

  @NonNull
  public final ImageView signinDaysCheckIv;

  @NonNull
  public final TextView signinDaysNumTv;

  @NonNull
  public final ImageView signinDaysRewardGiftIv;

  @NonNull
  public final ImageView signinDaysRewardIv;

  @NonNull
  public final TextView signinDaysRewardNumTv;

  /**
   * Four arguments are ImageViews and two are TextViews. Within each type, the order must match
   * the subclass, or views swap without a compile error.
   */
  protected AdapterItemSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rootLayoutBg,
      ImageView signinDaysCheckIv,
      TextView signinDaysNumTv,
      ImageView signinDaysRewardGiftIv,
      ImageView signinDaysRewardIv,
      TextView signinDaysRewardNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayoutBg = rootLayoutBg;
    this.signinDaysCheckIv = signinDaysCheckIv;
    this.signinDaysNumTv = signinDaysNumTv;
    this.signinDaysRewardGiftIv = signinDaysRewardGiftIv;
    this.signinDaysRewardIv = signinDaysRewardIv;
    this.signinDaysRewardNumTv = signinDaysRewardNumTv;
  }

  @NonNull
  public static AdapterItemSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, the parent is used only to set
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterItemSigninBinding bind(@NonNull View view) {
    // Builds a binding for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a binding typed for R.layout.adapter_item_signin. It is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<AdapterItemSigninBinding>inflateInternal(inflater, R.layout.adapter_item_signin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemSigninBinding>inflateInternal(inflater, R.layout.adapter_item_signin, null, false, component);
  }

  @Deprecated
  public static AdapterItemSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding class.
    return (AdapterItemSigninBinding)bind(component, view, R.layout.adapter_item_signin);
  }
}
