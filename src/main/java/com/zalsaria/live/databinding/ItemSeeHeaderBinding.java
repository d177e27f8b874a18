/*
 * Holds the header layout's icon view and offers static ways to get a binding, either by inflating
 * a new tree or by looking one up for an existing view. Each short overload forwards to a
 * deprecated long overload and supplies the default component. The layout id is fixed in those
 * long overloads.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemSeeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  protected ItemSeeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which is null unless a default component has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSeeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ItemSeeHeaderBinding>inflateInternal(inflater, R.layout.item_see_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout parameters are not resolved until the view is added
    // to a parent.
    return ViewDataBinding.<ItemSeeHeaderBinding>inflateInternal(inflater, R.layout.item_see_header, null, false, component);
  }

  @Deprecated
  public static ItemSeeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from the header layout, then
    // casts it to this type.
    return (ItemSeeHeaderBinding)bind(component, view, R.layout.item_see_header);
  }
}
