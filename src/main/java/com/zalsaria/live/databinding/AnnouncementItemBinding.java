/*
 * Base type for a single announcement row layout, exposing an icon image and three text views as
 * final fields. The subclass casts these from the mapped slots and passes them through the
 * constructor. The short inflate and bind overloads fill in DataBindingUtil's default component
 * and call the deprecated overloads. Those hand the fixed layout resource to ViewDataBinding.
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

public abstract class AnnouncementItemBinding extends ViewDataBinding {
  /**
   * The icon image that the subclass passes from slot 1.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameters must arrive in slot order: imgIcon in slot 1, then the three text views in
   * slots 2 to 4.
   */
  protected AnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon,
      TextView tvContent,
      TextView tvTextTitle,
      TextView tvTime) {
    // The base class is set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
    this.tvTextTitle = tvTextTitle;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AnnouncementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root.
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcement_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the row.
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcement_item, null, false, component);
  }

  @Deprecated
  public static AnnouncementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by this layout id, so the view should be this layout's root.
    return (AnnouncementItemBinding)bind(component, view, R.layout.announcement_item);
  }
}
