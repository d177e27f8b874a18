/*
 * Exposes the avatar image, gift icon, count image and three text views of one gift records list
 * row, created from R.layout.gift_records_list_item. The non-deprecated inflate and bind overloads
 * add DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component. Those delegate to ViewDataBinding, and the concrete binding it returns fills these
 * final fields in the constructor.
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

public abstract class GiftRecordsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView imgGiftIcon;

  @NonNull
  public final ImageView imgNum;

  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * The six views must arrive in field order; three are same-typed ImageViews and three are
   * TextViews, so a swapped argument would compile but show data in the wrong widget.
   */
  protected GiftRecordsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView head,
      ImageView imgGiftIcon,
      ImageView imgNum,
      TextView tvCont,
      TextView tvName,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.imgGiftIcon = imgGiftIcon;
    this.imgNum = imgNum;
    this.tvCont = tvCont;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static GiftRecordsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftRecordsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached for the caller or an adapter to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GiftRecordsListItemBinding bind(@NonNull View view) {
    // The view should be the root of a gift_records_list_item tree, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftRecordsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the row's binding, not the parent, whatever attachToRoot is.
    return ViewDataBinding.<GiftRecordsListItemBinding>inflateInternal(inflater, R.layout.gift_records_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GiftRecordsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<GiftRecordsListItemBinding>inflateInternal(inflater, R.layout.gift_records_list_item, null, false, component);
  }

  @Deprecated
  public static GiftRecordsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolving the binding by this layout id is what makes the downcast hold.
    return (GiftRecordsListItemBinding)bind(component, view, R.layout.gift_records_list_item);
  }
}
