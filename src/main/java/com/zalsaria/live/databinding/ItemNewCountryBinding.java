/*
 * Holds direct references to the three views of the item_new_country layout: two images and one
 * text view. Callers can reach them without searching the tree. The public inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads. Those overloads inflate R.layout.item_new_country through
 * ViewDataBinding.inflateInternal, or look up the binding of an existing view by that layout id.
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

public abstract class ItemNewCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgViewBg;

  @NonNull
  public final TextView tvCountry;

  /**
   * The subclass passes in the views it has already located. Each field is final, so these
   * references stay fixed for the life of the binding.
   */
  protected ItemNewCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCountry,
      ImageView imgViewBg,
      TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCountry = imgCountry;
    this.imgViewBg = imgViewBg;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static ItemNewCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new view tree is added to root. Otherwise root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view tree inflated from item_new_country, using the default
   * component.
   */
  public static ItemNewCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewCountryBinding>inflateInternal(inflater, R.layout.item_new_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ItemNewCountryBinding>inflateInternal(inflater, R.layout.item_new_country, null, false, component);
  }

  @Deprecated
  public static ItemNewCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewCountryBinding)bind(component, view, R.layout.item_new_country);
  }
}
