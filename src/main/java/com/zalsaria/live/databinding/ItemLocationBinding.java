/*
 * Holds final references to nine views of the item_location layout, one of them an SVGAImageView
 * from svgaplayer and one (contentView) typed only as View. The three-argument inflate, the
 * one-argument inflate and the one-argument bind take DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads pass R.layout.item_location to
 * ViewDataBinding, and ItemLocationBindingImpl supplies each looked-up view to the protected
 * constructor.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class ItemLocationBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so the element with id contentView can be of any view class.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The only non-framework view type here; its class must be on the classpath for the layout to
   * inflate.
   */
  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Argument order matches the field order; ItemLocationBindingImpl passes the views from slots 1
   * to 9 in this sequence.
   */
  protected ItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView,
      ImageView imgBoost,
      ImageView imgHi,
      ImageView imgIcon,
      SVGAImageView svgHi,
      TextView tvAge,
      TextView tvLocation,
      TextView tvName,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.imgBoost = imgBoost;
    this.imgHi = imgHi;
    this.imgIcon = imgIcon;
    this.svgHi = svgHi;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  /**
   * root gives the inflated view its layout parameters, and attachToRoot decides whether it is
   * also added to root.
   */
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and does not attach, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_location, because the delegate's result is cast to
   * this type.
   */
  public static ItemLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The single place where item_location is named for inflation.
    return ViewDataBinding.<ItemLocationBinding>inflateInternal(inflater, R.layout.item_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLocationBinding>inflateInternal(inflater, R.layout.item_location, null, false, component);
  }

  @Deprecated
  public static ItemLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding's bind returns for this layout id.
    return (ItemLocationBinding)bind(component, view, R.layout.item_location);
  }
}
