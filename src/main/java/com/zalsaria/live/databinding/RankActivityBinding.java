/*
 * Exposes the five views of R.layout.rank_activity (a back image, two RelativeLayouts, a TabLayout
 * and a ViewPager) and the static ways to create or attach the binding. The bind and inflate
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * @Deprecated ones. Those call ViewDataBinding.bind or inflateInternal with the layout id and cast
 * the result to this type. RankActivityBindingImpl fills the fields through the protected
 * constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.zalsaria.live.R;

public abstract class RankActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  /**
   * An inner RelativeLayout; it is distinct from rlContent, which RankActivityBindingImpl takes
   * from slot 0, the root.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * tabLayout and viewPager are separate fields, and nothing here links them to each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each view is stored once here, and the final fields never change afterwards.
   */
  protected RankActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, RelativeLayout rl, RelativeLayout rlContent, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rl = rl;
    this.rlContent = rlContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Binds an already-inflated rank_activity view with the default component.
   */
  public static RankActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding for R.layout.rank_activity on the given view and casts it to this type.
    return (RankActivityBinding)bind(bindingComponent, view, R.layout.rank_activity);
  }

  @Deprecated
  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is false, root only provides layout parameters and the tree is left
    // unattached.
    return (RankActivityBinding)inflateInternal(inflater, R.layout.rank_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the inflated root gets no container layout parameters.
    return (RankActivityBinding)inflateInternal(inflater, R.layout.rank_activity, null, false, bindingComponent);
  }
}
