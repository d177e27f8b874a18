/*
 * Exposes the five identified views of the room_contribtion_dialog layout as public final fields
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding's protected
 * bind, passing R.layout.room_contribtion_dialog. The concrete subclass builds the views and hands
 * them to the protected constructor, which only stores them.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import com.zalsaria.live.R;

/**
 * Abstract, so any instance the factories return is a subclass whose constructor supplies the
 * views; the fields are final and set once there.
 */
public abstract class RoomContribtionDialogBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Arguments are matched by position after the three ViewDataBinding arguments, so a subclass
   * must pass the views in exactly this parameter order; vBg and view share the type View, so
   * swapping them would still compile but attach each field to the other view.
   */
  protected RoomContribtionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout, TextView tvTitle, View vBg, View view, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.view = view;
    this.viewpager = viewpager;
  }

  public static RoomContribtionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomContribtionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomContribtionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets ViewDataBinding produce the binding for that layout; the cast then
    // narrows the general result to this type.
    return (RoomContribtionDialogBinding)bind(component, view, R.layout.room_contribtion_dialog);
  }

  @Deprecated
  @NonNull
  public static RoomContribtionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoomContribtionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.room_contribtion_dialog, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root is not attached anywhere and its XML layout parameters
   * have no parent to be resolved against until the caller adds it to one.
   */
  @NonNull
  public static RoomContribtionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomContribtionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RoomContribtionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.room_contribtion_dialog, null, false, component);
  }
}
