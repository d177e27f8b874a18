/*
 * Exposes the single ImageView of the banner_home_full layout and the static ways to get a binding
 * for it. The overloads without a component pass DataBindingUtil's default one on to the
 * deprecated overloads. Those overloads inflate R.layout.banner_home_full or return the binding of
 * a view already inflated from it.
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

public abstract class BannerHomeFullBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from slot 1 of the mapped views.
   */
  @NonNull
  public final ImageView imgIcon;

  protected BannerHomeFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
  }

  @NonNull
  public static BannerHomeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null parent with attachToRoot false only supplies layout parameters; true also adds
    // the root to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerHomeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BannerHomeFullBinding bind(@NonNull View view) {
    // The view must be the root of a banner_home_full layout, or the lookup cannot match this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerHomeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerHomeFullBinding>inflateInternal(inflater, R.layout.banner_home_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BannerHomeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<BannerHomeFullBinding>inflateInternal(inflater, R.layout.banner_home_full, null, false, component);
  }

  @Deprecated
  public static BannerHomeFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerHomeFullBinding)bind(component, view, R.layout.banner_home_full);
  }
}
