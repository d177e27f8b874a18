/*
 * Holds typed references to the seven tagged views of the item_dialog_pay layout: two ImageViews,
 * an SVGAImageView from the SVGA player library and four TextViews. It also supplies static
 * inflate and bind helpers. The helpers without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate
 * R.layout.item_dialog_pay through inflateInternal, or cast the binding that ViewDataBinding.bind
 * returns for an existing view. All view fields are public and final, set once by the constructor.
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

public abstract class ItemDialogPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHot;

  /**
   * Typed as SVGAImageView, so callers reach that player's animation methods without a cast.
   */
  @NonNull
  public final SVGAImageView svgPay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView vTopBg;

  /**
   * The parameter order must match the order in which the subclass passes its bindings slots,
   * imgHot first and vTopBg last.
   */
  protected ItemDialogPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHot,
      SVGAImageView svgPay,
      TextView tvMoney,
      TextView tvProportion,
      TextView tvSave,
      TextView tvValue,
      ImageView vTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHot = imgHot;
    this.svgPay = svgPay;
    this.tvMoney = tvMoney;
    this.tvProportion = tvProportion;
    this.tvSave = tvSave;
    this.tvValue = tvValue;
    this.vTopBg = vTopBg;
  }

  @NonNull
  public static ItemDialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDialogPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogPayBinding>inflateInternal(inflater, R.layout.item_dialog_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached root; the caller adds it to a parent.
    return ViewDataBinding.<ItemDialogPayBinding>inflateInternal(inflater, R.layout.item_dialog_pay, null, false, component);
  }

  @Deprecated
  public static ItemDialogPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogPayBinding)bind(component, view, R.layout.item_dialog_pay);
  }
}
