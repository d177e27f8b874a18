/*
 * Gives typed access to the tab layout and the ViewPager in heros_rank_fragment. Inflating goes
 * through ViewDataBinding.inflateInternal with that layout id, and bind attaches to a view that is
 * already inflated. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones, so all entry points meet in those two calls.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zalsaria.live.R;

public abstract class HerosRankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The tab strip and the pager arrive as separate views; nothing here connects them to each
   * other.
   */
  protected HerosRankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HerosRankFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HerosRankFragmentBinding>inflateInternal(inflater, R.layout.heros_rank_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HerosRankFragmentBinding>inflateInternal(inflater, R.layout.heros_rank_fragment, null, false, component);
  }

  @Deprecated
  public static HerosRankFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, cast to this type. The view must come from heros_rank_fragment
    // for the cast to hold.
    return (HerosRankFragmentBinding)bind(component, view, R.layout.heros_rank_fragment);
  }
}
