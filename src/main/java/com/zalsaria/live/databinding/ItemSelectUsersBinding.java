/*
 * Exposes the checkbox, head image and name text of a user-selection row, and provides the static
 * calls that inflate or bind that row. The non-deprecated overloads delegate to deprecated ones
 * and add the default component. Each path ends in a ViewDataBinding helper given this row's
 * layout id. The constructor only stores views its subclass has already cast.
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

public abstract class ItemSelectUsersBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  /**
   * The local field count goes straight to the base class. The three views are stored as given,
   * and the final fields keep them for the binding's life.
   */
  protected ItemSelectUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check,
      ImageView head,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.head = head;
    this.name = name;
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectUsersBinding bind(@NonNull View view) {
    // Unlike the inflate methods, this one carries no @NonNull annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the select-users layout through the base helper. attachToRoot decides whether the
    // new tree joins root or only takes layout parameters from it.
    return ViewDataBinding.<ItemSelectUsersBinding>inflateInternal(inflater, R.layout.item_select_users, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectUsersBinding>inflateInternal(inflater, R.layout.item_select_users, null, false, component);
  }

  @Deprecated
  public static ItemSelectUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the given layout id, and its result is cast to this row's binding
    // type.
    return (ItemSelectUsersBinding)bind(component, view, R.layout.item_select_users);
  }
}
