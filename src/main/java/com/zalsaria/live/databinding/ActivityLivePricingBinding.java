/*
 * Gives typed access to the views of the activity_live_pricing layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The three public
 * overloads add DataBindingUtil's default component and forward to the deprecated overloads. Those
 * ask ViewDataBinding to inflate or bind the layout and cast the result to this type. A concrete
 * subclass, such as ActivityLivePricingBindingImpl in this package, looks up the seven views and
 * passes them to the protected constructor, which stores them in the public fields.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import com.zalsaria.live.R;

public abstract class ActivityLivePricingBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from a view the subclass found by id, so the
   * reference stays the same for as long as the binding lives.
   */
  @NonNull
  public final FrameLayout containerList;

  @NonNull
  public final EditText editPriceIv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView livePriceDesTv1;

  @NonNull
  public final TextView livePriceDesTv2;

  @NonNull
  public final TextView livePriceTv;

  @NonNull
  public final TextView textView3;

  /**
   * Only subclasses call this, with the views already resolved. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ActivityLivePricingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerList,
      EditText editPriceIv,
      ImageView imgBack,
      TextView livePriceDesTv1,
      TextView livePriceDesTv2,
      TextView livePriceTv,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerList = containerList;
    this.editPriceIv = editPriceIv;
    this.imgBack = imgBack;
    this.livePriceDesTv1 = livePriceDesTv1;
    this.livePriceDesTv2 = livePriceDesTv2;
    this.livePriceTv = livePriceTv;
    this.textView3 = textView3;
  }

  @NonNull
  public static ActivityLivePricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePricingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivePricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step: the library inflates activity_live_pricing and
    // returns the binding built for it, cast to this type.
    return ViewDataBinding.<ActivityLivePricingBinding>inflateInternal(inflater, R.layout.activity_live_pricing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLivePricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityLivePricingBinding>inflateInternal(inflater, R.layout.activity_live_pricing, null, false, component);
  }

  @Deprecated
  public static ActivityLivePricingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_live_pricing; the cast is needed because the
    // inherited bind returns a plain ViewDataBinding.
    return (ActivityLivePricingBinding)bind(component, view, R.layout.activity_live_pricing);
  }
}
