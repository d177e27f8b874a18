/*
 * Holds typed references to the views of the fragment_me layout and creates them, either by
 * inflating that layout or by binding a view already inflated from it. Every factory method ends
 * in the data binding library's bind or inflateInternal with R.layout.fragment_me, and the shorter
 * overloads only fill in the default binding component. A concrete subclass such as
 * FragmentMeBindingImpl locates the views and passes them to the constructor, which assigns each
 * final field once, so all fields are set before any caller receives the object.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.zalsaria.live.widget.NoScrollViewPager;
import com.zalsaria.live.widget.ReboundScrollView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardGameBanner;

  @NonNull
  public final CardView clWallets;

  @NonNull
  public final LinearLayout consVip;

  @NonNull
  public final ConstraintLayout constHeaderIcon;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ImageView imgEdt;

  @NonNull
  public final ImageView imgGameBanner;

  @NonNull
  public final CircleImageView imgHeaderIcon;

  @NonNull
  public final ImageView imgKingIcon;

  @NonNull
  public final ImageView imgPhotoIcon;

  @NonNull
  public final ImageView imgSvgVoice;

  @NonNull
  public final ConstraintLayout layoutVipItem;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llGems;

  @NonNull
  public final LinearLayout llRecordItem;

  @NonNull
  public final ConstraintLayout llVoice;

  @NonNull
  public final View meHeadBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlIconLineBg;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ReboundScrollView scrollView;

  @NonNull
  public final SVGAImageView svgVoice;

  @NonNull
  public final TextView tvCoinCont;

  @NonNull
  public final TextView tvDiamondCont;

  @NonNull
  public final TextView tvGemsCont;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewGems;

  @NonNull
  public final NoScrollViewPager viewpagerBanner;

  /**
   * Receives each view already located and cast by the subclass, matched purely by position. The
   * subclass's argument order must follow this signature exactly, or a field would point at the
   * wrong view or the cast would fail. The local field count is handed to the base class as the
   * number of observable fields it tracks.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardGameBanner, CardView clWallets, LinearLayout consVip,
      ConstraintLayout constHeaderIcon, LinearLayout dotLayout, ImageView imgEdt,
      ImageView imgGameBanner, CircleImageView imgHeaderIcon, ImageView imgKingIcon,
      ImageView imgPhotoIcon, ImageView imgSvgVoice, ConstraintLayout layoutVipItem,
      LinearLayout llCoins, LinearLayout llDiamond, LinearLayout llGems,
      LinearLayout llRecordItem, ConstraintLayout llVoice, View meHeadBg, ProgressBar progressBar,
      RelativeLayout rlIcon, RelativeLayout rlIconLineBg, RelativeLayout rlVoice,
      RecyclerView rvMenu, ReboundScrollView scrollView, SVGAImageView svgVoice,
      TextView tvCoinCont, TextView tvDiamondCont, TextView tvGemsCont, TextView tvHelp,
      TextView tvName, TextView tvVoiceTime, View vLine1, View viewDiamond, View viewGems,
      NoScrollViewPager viewpagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGameBanner = cardGameBanner;
    this.clWallets = clWallets;
    this.consVip = consVip;
    this.constHeaderIcon = constHeaderIcon;
    this.dotLayout = dotLayout;
    this.imgEdt = imgEdt;
    this.imgGameBanner = imgGameBanner;
    this.imgHeaderIcon = imgHeaderIcon;
    this.imgKingIcon = imgKingIcon;
    this.imgPhotoIcon = imgPhotoIcon;
    this.imgSvgVoice = imgSvgVoice;
    this.layoutVipItem = layoutVipItem;
    this.llCoins = llCoins;
    this.llDiamond = llDiamond;
    this.llGems = llGems;
    this.llRecordItem = llRecordItem;
    this.llVoice = llVoice;
    this.meHeadBg = meHeadBg;
    this.progressBar = progressBar;
    this.rlIcon = rlIcon;
    this.rlIconLineBg = rlIconLineBg;
    this.rlVoice = rlVoice;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.svgVoice = svgVoice;
    this.tvCoinCont = tvCoinCont;
    this.tvDiamondCont = tvDiamondCont;
    this.tvGemsCont = tvGemsCont;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvVoiceTime = tvVoiceTime;
    this.vLine1 = vLine1;
    this.viewDiamond = viewDiamond;
    this.viewGems = viewGems;
    this.viewpagerBanner = viewpagerBanner;
  }

  /**
   * Wraps a view already inflated from fragment_me, using the default component; the lookup is
   * keyed by this layout's id, so the view must come from that layout.
   */
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root. Otherwise
   * root, if given, only supplies layout parameters for the new root view.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the library can bind the view. The generic binding it returns is
   * cast to this class.
   */
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }

  /**
   * All inflate overloads that take a parent end here, forwarding the component unchanged together
   * with the layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentMeBinding)inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves LayoutInflater no parent to derive the root's layout
    // parameters from; callers that need them should use an overload taking a parent.
    return (FragmentMeBinding)inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }
}
