/*
 * Exposes the view pager, CustomTabLayout and two text views of the wallet gems layout as final
 * fields, and creates the binding from R.layout.fragment_wallets_gem. The non-deprecated inflate
 * and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those delegate to ViewDataBinding's inflateInternal or bind. The constructor assigns
 * the fields once, after the base class has stored the root and the component.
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

import com.zalsaria.live.R;
import com.zalsaria.live.widget.tab.CustomTabLayout;

public abstract class FragmentWalletsGemBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager payViewPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvEarnGems;

  /**
   * The views arrive in field order, taken by the concrete subclass from its mapped view array.
   */
  protected FragmentWalletsGemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager payViewPager,
      CustomTabLayout tabLayout,
      TextView tvCoin,
      TextView tvEarnGems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payViewPager = payViewPager;
    this.tabLayout = tabLayout;
    this.tvCoin = tvCoin;
    this.tvEarnGems = tvEarnGems;
  }

  @NonNull
  public static FragmentWalletsGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding, not the parent, whether or not attachToRoot adds the inflated tree to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletsGemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWalletsGemBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from this layout, since the lookup is keyed
    // by its layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalletsGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletsGemBinding>inflateInternal(inflater, R.layout.fragment_wallets_gem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWalletsGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller decides where the returned root view is added.
    return ViewDataBinding.<FragmentWalletsGemBinding>inflateInternal(inflater, R.layout.fragment_wallets_gem, null, false, component);
  }

  @Deprecated
  public static FragmentWalletsGemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for the existing tree by this layout id and casts it to this type.
    return (FragmentWalletsGemBinding)bind(component, view, R.layout.fragment_wallets_gem);
  }
}
