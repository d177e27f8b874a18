/*
 * Exposes the gift icon image and count text of R.layout.gift_records_item as final fields. The
 * short inflate and bind overloads add DataBindingUtil's default component and forward to the
 * deprecated component-taking overloads. Those call ViewDataBinding's inflateInternal or bind. The
 * concrete subclass that comes back passes both views to the constructor.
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

public abstract class GiftRecordsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGiftIcon;

  @NonNull
  public final TextView tvGiftCont;

  /**
   * imgGiftIcon comes from slot 1 and tvGiftCont from slot 2 of the subclass's mapped array;
   * _localFieldCount is zero there.
   */
  protected GiftRecordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGiftIcon,
      TextView tvGiftCont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGiftIcon = imgGiftIcon;
    this.tvGiftCont = tvGiftCont;
  }

  @NonNull
  public static GiftRecordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root lets the inflater resolve the item root's layout parameters even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GiftRecordsItemBinding bind(@NonNull View view) {
    // The view should be the root of a gift_records_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftRecordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftRecordsItemBinding>inflateInternal(inflater, R.layout.gift_records_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GiftRecordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<GiftRecordsItemBinding>inflateInternal(inflater, R.layout.gift_records_item, null, false, component);
  }

  @Deprecated
  public static GiftRecordsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, which is what makes the cast valid.
    return (GiftRecordsItemBinding)bind(component, view, R.layout.gift_records_item);
  }
}
