/*
 * Exposes the fragment_coin_detail layout as five typed fields: a plain View for the record
 * button, a LinearLayout, a PieChart, a RelativeLayout holding the balance, and a TextView for the
 * coin value. The public inflate and bind overloads add DataBindingUtil's default component and
 * forward to the deprecated overloads. Those name R.layout.fragment_coin_detail when calling
 * ViewDataBinding. The fields are filled once, by the protected constructor that the
 * implementation class calls with views taken from the mapped tree.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.zalsaria.live.R;

public abstract class FragmentCoinDetailBinding extends ViewDataBinding {
  @NonNull
  public final View coinRecordBtn;

  @NonNull
  public final LinearLayout lineItem;

  @NonNull
  public final PieChart mPieChart;

  @NonNull
  public final RelativeLayout rlBalanceView;

  @NonNull
  public final TextView tvCoin;

  /**
   * coinRecordBtn is typed only as View, so the layout may use any view type for it; callers can
   * rely on View methods alone.
   */
  protected FragmentCoinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View coinRecordBtn,
      LinearLayout lineItem,
      PieChart mPieChart,
      RelativeLayout rlBalanceView,
      TextView tvCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinRecordBtn = coinRecordBtn;
    this.lineItem = lineItem;
    this.mPieChart = mPieChart;
    this.rlBalanceView = rlBalanceView;
    this.tvCoin = tvCoin;
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree becomes a child of root; root may be null only
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoinDetailBinding bind(@NonNull View view) {
    // The view must be the top of a fragment_coin_detail tree, since that layout id is passed down
    // unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoinDetailBinding>inflateInternal(inflater, R.layout.fragment_coin_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoinDetailBinding>inflateInternal(inflater, R.layout.fragment_coin_detail, null, false, component);
  }

  @Deprecated
  public static FragmentCoinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCoinDetailBinding)bind(component, view, R.layout.fragment_coin_detail);
  }
}
