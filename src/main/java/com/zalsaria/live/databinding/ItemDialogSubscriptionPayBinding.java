/*
 * Abstract binding type for the item_dialog_subscription_pay layout. It exposes nine views as
 * final fields and offers static factories for creating the binding. The plain inflate and bind
 * overloads supply DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads call into ViewDataBinding to inflate or bind the layout resource, and the
 * resulting object is the generated subclass. The fields are assigned once in the constructor and
 * never change, so a binding always refers to the same view instances for its whole life.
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

public abstract class ItemDialogSubscriptionPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvFreeDay;

  @NonNull
  public final TextView tvGiveAway;

  @NonNull
  public final TextView tvMeanMonths;

  @NonNull
  public final TextView tvMonths;

  @NonNull
  public final TextView tvMonthsContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View viewLine;

  /**
   * Called by the generated subclass with views it pulled out of the mapped bindings array.
   * _localFieldCount is the number of observable fields the subclass tracks, and it is handed
   * unchanged to ViewDataBinding.
   */
  protected ItemDialogSubscriptionPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelected,
      TextView tvFreeDay,
      TextView tvGiveAway,
      TextView tvMeanMonths,
      TextView tvMonths,
      TextView tvMonthsContent,
      TextView tvSave,
      TextView tvTotal,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelected = imgSelected;
    this.tvFreeDay = tvFreeDay;
    this.tvGiveAway = tvGiveAway;
    this.tvMeanMonths = tvMeanMonths;
    this.tvMonths = tvMonths;
    this.tvMonthsContent = tvMonthsContent;
    this.tvSave = tvSave;
    this.tvTotal = tvTotal;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDialogSubscriptionPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. Under LayoutInflater rules a true attachToRoot adds the
    // inflated tree to root, while false only uses root to size the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogSubscriptionPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the root element are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDialogSubscriptionPayBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view must come from item_dialog_subscription_pay,
    // because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogSubscriptionPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding choose the matching generated subclass for the
    // inflated tree.
    return ViewDataBinding.<ItemDialogSubscriptionPayBinding>inflateInternal(inflater, R.layout.item_dialog_subscription_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDialogSubscriptionPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDialogSubscriptionPayBinding>inflateInternal(inflater, R.layout.item_dialog_subscription_pay, null, false, component);
  }

  @Deprecated
  public static ItemDialogSubscriptionPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from another layout.
    return (ItemDialogSubscriptionPayBinding)bind(component, view, R.layout.item_dialog_subscription_pay);
  }
}
