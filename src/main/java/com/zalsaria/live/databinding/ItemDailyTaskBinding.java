/*
 * Holds the four tagged views of the item_daily_task layout (two ImageViews and two TextViews) and
 * the static ways to inflate or bind that layout. The short overloads fill in DataBindingUtil's
 * default component and call the deprecated overloads, which hand R.layout.item_daily_task to
 * ViewDataBinding.inflateInternal or bind.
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

public abstract class ItemDailyTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvContent;

  /**
   * ItemDailyTaskBindingImpl passes its array slots 1 to 4 in this parameter order. The two
   * ImageView parameters and the two TextView parameters share types, so a swap would compile yet
   * bind the wrong views.
   */
  protected ItemDailyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      ImageView imgSuccess,
      TextView tvAward,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgSuccess = imgSuccess;
    this.tvAward = tvAward;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view stays detached but takes layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDailyTaskBinding bind(@NonNull View view) {
    // Wraps an existing view built from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDailyTaskBinding>inflateInternal(inflater, R.layout.item_daily_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDailyTaskBinding>inflateInternal(inflater, R.layout.item_daily_task, null, false, component);
  }

  @Deprecated
  public static ItemDailyTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDailyTaskBinding)bind(component, view, R.layout.item_daily_task);
  }
}
