/*
 * Gives typed access to the views of the heros_daily_framgment layout. The static inflate methods
 * inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated; both return an instance of this abstract type whose eleven final fields hold
 * the views found by id. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take a component, so every path ends in the same two
 * library calls.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;

public abstract class HerosDailyFramgmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBottomMoney;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCoinItem;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum;

  /**
   * Stores the views the subclass pulled out of the inflated tree. Each one must already have the
   * type the layout declares, because these fields are final and are set only here.
   */
  protected HerosDailyFramgmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHead,
      LinearLayout ll,
      LinearLayout llBottomMoney,
      RecyclerView recycleView,
      SwipeRefreshLayout refresh,
      RelativeLayout rlBottom,
      TextView tvAge,
      TextView tvCoinItem,
      TextView tvMoney,
      TextView tvName,
      TextView tvRankNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.ll = ll;
    this.llBottomMoney = llBottomMoney;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.tvAge = tvAge;
    this.tvCoinItem = tvCoinItem;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HerosDailyFramgmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HerosDailyFramgmentBinding>inflateInternal(inflater, R.layout.heros_daily_framgment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and without parent layout parameters.
    return ViewDataBinding.<HerosDailyFramgmentBinding>inflateInternal(inflater, R.layout.heros_daily_framgment, null, false, component);
  }

  @Deprecated
  public static HerosDailyFramgmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class registered for this layout id and applies it to view.
    // The cast holds only when view was inflated from heros_daily_framgment.
    return (HerosDailyFramgmentBinding)bind(component, view, R.layout.heros_daily_framgment);
  }
}
