/*
 * Gives typed access to the three views of activity_details_photos, one of them an RtlViewPager,
 * plus static factories that inflate that layout or bind to a view already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Those call ViewDataBinding.bind or inflateInternal with R.layout.activity_details_photos.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;

import com.zalsaria.live.R;

public abstract class ActivityDetailsPhotosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Views arrive in field order and each field is final, so the references are fixed once the
   * binding is built.
   */
  protected ActivityDetailsPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dotContainer, ImageView imgBack, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotContainer = dotContainer;
    this.imgBack = imgBack;
    this.viewPager = viewPager;
  }

  public static ActivityDetailsPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters. With attachToRoot true, the inflated view is also added to it
    // as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsPhotosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityDetailsPhotosBinding)bind(component, view, R.layout.activity_details_photos);
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDetailsPhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_details_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a parent
    // or window itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDetailsPhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_details_photos, null, false, component);
  }
}
