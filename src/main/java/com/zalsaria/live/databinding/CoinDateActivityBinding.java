/*
 * Declares typed references for a coin screen layout, plus static entry points to inflate or bind
 * it. The layout has top and bottom sections, two pagers, a tab strip, a task list and a scroll
 * container. Callers use the short overloads, which add the default binding component and call the
 * deprecated overloads. Those ask ViewDataBinding to inflate the layout resource and build the
 * concrete subclass. The subclass passes every view to the protected constructor, so each final
 * field is set once and keeps the same view for the binding's life.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public abstract class CoinDateActivityBinding extends ViewDataBinding {
  /**
   * cardViewPager and viewpager are two separate ViewPager fields, so take care not to mix them up
   * when wiring adapters.
   */
  @NonNull
  public final ViewPager cardViewPager;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBottomBack;

  @NonNull
  public final ImageView imgBottomRule;

  @NonNull
  public final ImageView imgRule;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RecyclerView reportTaskRv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * FlycoTabLayout comes from the app's own widget package, not from the platform.
   */
  @NonNull
  public final FlycoTabLayout tabLayout;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final TextView totalCoinsTv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The parameter order matches the subclass's slot order, 1 through 14. Adding a view means
   * changing both places.
   */
  protected CoinDateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager cardViewPager,
      ConstraintLayout clBottom,
      ConstraintLayout clTop,
      ImageView imgBack,
      ImageView imgBottomBack,
      ImageView imgBottomRule,
      ImageView imgRule,
      ImageView profileImage,
      RecyclerView reportTaskRv,
      NestedScrollView scrollView,
      FlycoTabLayout tabLayout,
      TextView titleBottom,
      TextView totalCoinsTv,
      ViewPager viewpager) {
    // The fields are assigned only after the superclass constructor has run with the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPager = cardViewPager;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.imgBottomBack = imgBottomBack;
    this.imgBottomRule = imgBottomRule;
    this.imgRule = imgRule;
    this.profileImage = profileImage;
    this.reportTaskRv = reportTaskRv;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleBottom = titleBottom;
    this.totalCoinsTv = totalCoinsTv;
    this.viewpager = viewpager;
  }

  @NonNull
  public static CoinDateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinDateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CoinDateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoinDateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root non-null and attachToRoot false, root only supplies layout params for the inflated
    // tree.
    return ViewDataBinding.<CoinDateActivityBinding>inflateInternal(inflater, R.layout.coin_date_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CoinDateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the result.
    return ViewDataBinding.<CoinDateActivityBinding>inflateInternal(inflater, R.layout.coin_date_activity, null, false, component);
  }

  @Deprecated
  public static CoinDateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of coin_date_activity, because the result is cast to this type.
    return (CoinDateActivityBinding)bind(component, view, R.layout.coin_date_activity);
  }
}
