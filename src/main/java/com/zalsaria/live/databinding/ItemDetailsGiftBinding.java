/*
 * Exposes the image view and text view of the item_details_gift layout as typed public fields, and
 * offers static ways to inflate that layout or wrap a view already inflated from it. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and pass
 * to the deprecated overloads. Those overloads do the work through inflateInternal or
 * ViewDataBinding.bind with R.layout.item_details_gift.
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

public abstract class ItemDetailsGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvCont;

  protected ItemDetailsGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGift,
      TextView tvCont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGift = imgGift;
    this.tvCont = tvCont;
  }

  @NonNull
  public static ItemDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes attachToRoot through unchanged; with true, the inflated view is added to root right
    // away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDetailsGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsGiftBinding>inflateInternal(inflater, R.layout.item_details_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a parent itself.
    return ViewDataBinding.<ItemDetailsGiftBinding>inflateInternal(inflater, R.layout.item_details_gift, null, false, component);
  }

  @Deprecated
  public static ItemDetailsGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailsGiftBinding)bind(component, view, R.layout.item_details_gift);
  }
}
