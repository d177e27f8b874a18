/*
 * Base type for the anchor plaza fragment layout, exposing five child views as final fields. The
 * subclass casts them from the mapped slots and passes them through the constructor. The static
 * inflate overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * forms, which hand the fixed layout resource to ViewDataBinding. The bind overloads wrap a view
 * that has already been inflated.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public abstract class AnchorPlazaFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers only get View methods without a cast.
   */
  @NonNull
  public final View rankListPlay;

  /**
   * The recycler list view that the constructor receives from slot 2.
   */
  @NonNull
  public final RecyclerView recyclerNationHeard;

  @NonNull
  public final RelativeLayout rlQuickLive;

  /**
   * A project widget rather than a platform tab layout; the subclass casts slot 4 to it.
   */
  @NonNull
  public final FlycoTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The parameter order must match the subclass's slot order: rankListPlay is slot 1, and the list
   * runs through viewpager in slot 5.
   */
  protected AnchorPlazaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rankListPlay,
      RecyclerView recyclerNationHeard,
      RelativeLayout rlQuickLive,
      FlycoTabLayout tabLayout,
      ViewPager viewpager) {
    // The base class must be set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankListPlay = rankListPlay;
    this.recyclerNationHeard = recyclerNationHeard;
    this.rlQuickLive = rlQuickLive;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static AnchorPlazaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorPlazaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorPlazaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorPlazaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root.
    return ViewDataBinding.<AnchorPlazaFragmentBinding>inflateInternal(inflater, R.layout.anchor_plaza_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnchorPlazaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned view.
    return ViewDataBinding.<AnchorPlazaFragmentBinding>inflateInternal(inflater, R.layout.anchor_plaza_fragment, null, false, component);
  }

  @Deprecated
  public static AnchorPlazaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root, because the runtime builds the binding from
    // the given layout id.
    return (AnchorPlazaFragmentBinding)bind(component, view, R.layout.anchor_plaza_fragment);
  }
}
