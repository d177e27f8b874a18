/*
 * Gives typed access to the four tagged views of the item_country layout (two ImageViews, a
 * CheckBox and a TextView) plus static inflate and bind entry points. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.item_country to ViewDataBinding.inflateInternal or bind.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final CheckBox radioBtn;

  @NonNull
  public final TextView tvCountry;

  protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCountry,
      ImageView imgLock,
      CheckBox radioBtn,
      TextView tvCountry) {
    // The superclass stores the component, root and observed-field count first;
    // ItemCountryBindingImpl passes 0 and its slots 1 to 4 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCountry = imgCountry;
    this.imgLock = imgLock;
    this.radioBtn = radioBtn;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing false keeps the view detached while root still gives it layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCountryBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCountryBinding>inflateInternal(inflater, R.layout.item_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ItemCountryBinding>inflateInternal(inflater, R.layout.item_country, null, false, component);
  }

  @Deprecated
  public static ItemCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCountryBinding)bind(component, view, R.layout.item_country);
  }
}
