/*
 * Exposes the tab strip and the ViewPager of the charmers_rank_fragment layout, along with the
 * static inflate and bind entry points. Overloads without a component use DataBindingUtil's
 * default one and forward to the deprecated overloads, which call ViewDataBinding to inflate
 * R.layout.charmers_rank_fragment or to fetch the binding of an existing root. The two view fields
 * are set once in the constructor.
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

public abstract class CharmersRankFragmentBinding extends ViewDataBinding {
  /**
   * A CommonTabLayout taken from slot 1 of the mapped views.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * Taken from slot 2 of the mapped views.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The concrete binding passes the tab layout first and the ViewPager second; the order must stay
   * in step with its slot numbers.
   */
  protected CharmersRankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CharmersRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null parent with attachToRoot false only provides layout parameters for the root; true
    // also attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharmersRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CharmersRankFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a charmers_rank_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharmersRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CharmersRankFragmentBinding>inflateInternal(inflater, R.layout.charmers_rank_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharmersRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root is unattached and its layout attributes are
    // unresolved.
    return ViewDataBinding.<CharmersRankFragmentBinding>inflateInternal(inflater, R.layout.charmers_rank_fragment, null, false, component);
  }

  @Deprecated
  public static CharmersRankFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil resolves the binding for this layout id, and the result is cast to this
    // type.
    return (CharmersRankFragmentBinding)bind(component, view, R.layout.charmers_rank_fragment);
  }
}
