/*
 * Gives typed access to the thirteen views of R.layout.rank_list_item, one list row, and the
 * static ways to create the binding. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to @Deprecated counterparts. Those call
 * ViewDataBinding.bind or inflateInternal with the layout id and cast the result. A subclass
 * supplies the views through the protected constructor, and the final fields never change after it
 * runs.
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

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public abstract class RankListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCoinIcon;

  @NonNull
  public final ImageView imgCoinType;

  /**
   * Declared as the app's CircleImageView rather than ImageView, so the view passed in must be of
   * that type.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgVideo;

  /**
   * llMoney is a LinearLayout and rlMoney a RelativeLayout; they are two distinct views despite
   * the shared suffix.
   */
  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final RelativeLayout rlSiHi;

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
   * Parameters follow alphabetical field order. Four ImageViews, two RelativeLayouts and five
   * TextViews sit side by side, so a caller that swaps two of the same type compiles but binds the
   * wrong view.
   */
  protected RankListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCoinIcon, ImageView imgCoinType, CircleImageView imgHead, ImageView imgHi,
      ImageView imgVideo, LinearLayout llMoney, RelativeLayout rlMoney, RelativeLayout rlSiHi,
      TextView tvAge, TextView tvCoinItem, TextView tvMoney, TextView tvName, TextView tvRankNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCoinIcon = imgCoinIcon;
    this.imgCoinType = imgCoinType;
    this.imgHead = imgHead;
    this.imgHi = imgHi;
    this.imgVideo = imgVideo;
    this.llMoney = llMoney;
    this.rlMoney = rlMoney;
    this.rlSiHi = rlSiHi;
    this.tvAge = tvAge;
    this.tvCoinItem = tvCoinItem;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  /**
   * Binds a view already inflated from rank_list_item, using the default component.
   */
  public static RankListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the row is not added; list
    // adapters usually inflate rows this way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build, and the result is cast to this
    // type.
    return (RankListItemBinding)bind(bindingComponent, view, R.layout.rank_list_item);
  }

  @Deprecated
  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.rank_list_item and returns the binding created for the new
    // tree.
    return (RankListItemBinding)inflateInternal(inflater, R.layout.rank_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the row's root gets no container layout parameters.
    return (RankListItemBinding)inflateInternal(inflater, R.layout.rank_list_item, null, false, bindingComponent);
  }
}
