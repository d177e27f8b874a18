/*
 * Exposes four views of fragment_boost_compare as final fields, along with static factories that
 * inflate the layout or bind to an existing view. The inflate overloads give
 * R.layout.fragment_boost_compare to ViewDataBinding.inflateInternal, and bind gives the view to
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The constructor only stores views that a subclass has resolved.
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

public abstract class FragmentBoostCompareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAfterHead;

  @NonNull
  public final ImageView imgBeforeHead;

  /**
   * vAfter and vBefore are typed as plain View, so only View members are available through them.
   */
  @NonNull
  public final View vAfter;

  @NonNull
  public final View vBefore;

  /**
   * Arguments follow field order. Each pair shares a type, so swapping the two ImageView or the
   * two View arguments in a subclass compiles but exchanges the fields.
   */
  protected FragmentBoostCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAfterHead,
      ImageView imgBeforeHead,
      View vAfter,
      View vBefore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAfterHead = imgAfterHead;
    this.imgBeforeHead = imgBeforeHead;
    this.vAfter = vAfter;
    this.vBefore = vBefore;
  }

  @NonNull
  public static FragmentBoostCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is given with attachToRoot false, the inflater can apply root's layout params
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoostCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBoostCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBoostCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same tree.
    return ViewDataBinding.<FragmentBoostCompareBinding>inflateInternal(inflater, R.layout.fragment_boost_compare, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBoostCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<FragmentBoostCompareBinding>inflateInternal(inflater, R.layout.fragment_boost_compare, null, false, component);
  }

  @Deprecated
  public static FragmentBoostCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for R.layout.fragment_boost_compare is a
    // subclass of this type.
    return (FragmentBoostCompareBinding)bind(component, view, R.layout.fragment_boost_compare);
  }
}
