/*
 * Exposes the six identified views of the share_select_users_dialog layout as public final fields
 * and offers static factories that inflate that layout or bind to a view already built from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding's protected bind,
 * passing R.layout.share_select_users_dialog and casting the result to this type. The subclass
 * supplies the views through the protected constructor, which only stores them.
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

public abstract class ShareSelectUsersDialogBinding extends ViewDataBinding {
  /**
   * send comes first because fields are ordered alphabetically by name; in the subclass's ID table
   * it holds slot 6, the last one.
   */
  @NonNull
  public final TextView send;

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
   * send and tvTitle are both TextView, and vBg and view are both View, so swapping either pair in
   * a caller compiles but attaches each field to the wrong view.
   */
  protected ShareSelectUsersDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView send, CommonTabLayout tabLayout, TextView tvTitle, View vBg,
      View view, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.send = send;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.view = view;
    this.viewpager = viewpager;
  }

  public static ShareSelectUsersDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareSelectUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareSelectUsersDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding produce the binding for that layout; the cast then
    // narrows the general result to this type.
    return (ShareSelectUsersDialogBinding)bind(component, view, R.layout.share_select_users_dialog);
  }

  @Deprecated
  @NonNull
  public static ShareSelectUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShareSelectUsersDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_select_users_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ShareSelectUsersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareSelectUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it to a view or window.
    return (ShareSelectUsersDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_select_users_dialog, null, false, component);
  }
}
