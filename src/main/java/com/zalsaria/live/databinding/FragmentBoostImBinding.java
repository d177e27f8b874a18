/*
 * Binds the fragment_boost_im layout without exposing any child view, so callers reach the tree
 * only through getRoot. The public overloads add DataBindingUtil's default component and forward
 * to the deprecated overloads. Those pass R.layout.fragment_boost_im to ViewDataBinding's
 * inflateInternal or bind, which builds the object through the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class FragmentBoostImBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views with ids that need a field.
   */
  protected FragmentBoostImBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBoostImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only measured against root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoostImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBoostImBinding bind(@NonNull View view) {
    // Accepts only the top view of an inflated fragment_boost_im tree, because the layout id used
    // below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBoostImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostImBinding>inflateInternal(inflater, R.layout.fragment_boost_im, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBoostImBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostImBinding>inflateInternal(inflater, R.layout.fragment_boost_im, null, false, component);
  }

  @Deprecated
  public static FragmentBoostImBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBoostImBinding)bind(component, view, R.layout.fragment_boost_im);
  }
}
