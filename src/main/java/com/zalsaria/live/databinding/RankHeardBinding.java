/*
 * Holds typed references to the nineteen views of R.layout.rank_heard. They are a RelativeLayout
 * root and three parallel groups, Yin, Jin and Tong, each made of a LinearLayout, a
 * CircleImageView head, an ImageView icon, and name, age and count TextViews. Factory overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the @Deprecated
 * ones, which bind or inflate by layout id and cast the result. RankHeardBindingImpl supplies the
 * views in the constructor's parameter order.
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

public abstract class RankHeardBinding extends ViewDataBinding {
  /**
   * The Yin group's head. Unlike the other groups, it has no group prefix: RankHeardBindingImpl
   * maps it from R.id.imgHead, registered right after llYin.
   */
  @NonNull
  public final CircleImageView imgHead;

  /**
   * The Jin group's head image, paired with jinName, jinAge, imgJinIcon and tvJinCont.
   */
  @NonNull
  public final CircleImageView imgJinHead;

  @NonNull
  public final ImageView imgJinIcon;

  /**
   * The Tong group's head image, paired with tongName, tongAge, imgTongIcon and tvTongCont.
   */
  @NonNull
  public final CircleImageView imgTongHead;

  @NonNull
  public final ImageView imgTongIcon;

  /**
   * The Yin group's icon; its head and count views are imgHead and tvCont, not prefixed names.
   */
  @NonNull
  public final ImageView imgYinIcon;

  @NonNull
  public final TextView jinAge;

  @NonNull
  public final TextView jinName;

  /**
   * One container per group: llJin, llTong and llYin.
   */
  @NonNull
  public final LinearLayout llJin;

  @NonNull
  public final LinearLayout llTong;

  @NonNull
  public final LinearLayout llYin;

  /**
   * The layout root, slot 0 in RankHeardBindingImpl, and the only view whose tag that class
   * clears.
   */
  @NonNull
  public final RelativeLayout rlHeadContent;

  @NonNull
  public final TextView tongAge;

  @NonNull
  public final TextView tongName;

  /**
   * The Yin group's count text; the Jin and Tong groups use tvJinCont and tvTongCont.
   */
  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvJinCont;

  @NonNull
  public final TextView tvTongCont;

  @NonNull
  public final TextView yinAge;

  @NonNull
  public final TextView yinName;

  /**
   * The nineteen views arrive in alphabetical field order, not layout order, so
   * RankHeardBindingImpl must cast each slot in exactly this sequence.
   */
  protected RankHeardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgHead, CircleImageView imgJinHead, ImageView imgJinIcon,
      CircleImageView imgTongHead, ImageView imgTongIcon, ImageView imgYinIcon, TextView jinAge,
      TextView jinName, LinearLayout llJin, LinearLayout llTong, LinearLayout llYin,
      RelativeLayout rlHeadContent, TextView tongAge, TextView tongName, TextView tvCont,
      TextView tvJinCont, TextView tvTongCont, TextView yinAge, TextView yinName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.imgJinHead = imgJinHead;
    this.imgJinIcon = imgJinIcon;
    this.imgTongHead = imgTongHead;
    this.imgTongIcon = imgTongIcon;
    this.imgYinIcon = imgYinIcon;
    this.jinAge = jinAge;
    this.jinName = jinName;
    this.llJin = llJin;
    this.llTong = llTong;
    this.llYin = llYin;
    this.rlHeadContent = rlHeadContent;
    this.tongAge = tongAge;
    this.tongName = tongName;
    this.tvCont = tvCont;
    this.tvJinCont = tvJinCont;
    this.tvTongCont = tvTongCont;
    this.yinAge = yinAge;
    this.yinName = yinName;
  }

  /**
   * Binds a view already inflated from rank_heard, using the default component.
   */
  public static RankHeardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankHeardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding to build, and the result is cast to this type.
    return (RankHeardBinding)bind(bindingComponent, view, R.layout.rank_heard);
  }

  @Deprecated
  @NonNull
  public static RankHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.rank_heard and returns the binding created for the new
    // tree.
    return (RankHeardBinding)inflateInternal(inflater, R.layout.rank_heard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RankHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: forwards with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent gives the inflated root no container layout parameters.
    return (RankHeardBinding)inflateInternal(inflater, R.layout.rank_heard, null, false, bindingComponent);
  }
}
