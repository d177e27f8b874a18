/*
 * Holds final references to the views of the activity_details layout, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * one of two ViewDataBinding entry points: inflateInternal creates new views, and bind attaches to
 * existing ones. Both receive R.layout.activity_details, so the lookup resolves to this layout's
 * binding. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one. The constructor is the only place the view
 * fields are assigned, so a subclass must pass every view in parameter order.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.ads.AdLimitLayout;
import com.zalsaria.live.widget.AttachConstraintlayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract so that a subclass supplies the views and the binding work. Callers hold this type and
 * reach views through its public fields.
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a reference read here stays
   * the same view for the binding's lifetime.
   */
  @NonNull
  public final AdLimitLayout adLayout;

  @NonNull
  public final ConstraintLayout clAboutMe;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ConstraintLayout clHi;

  @NonNull
  public final ConstraintLayout clIWant;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout consGift;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSvgVoice;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout llBottomTable;

  @NonNull
  public final ConstraintLayout llVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final RecyclerView scoreRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SVGAImageView svgLive;

  @NonNull
  public final SVGAImageView svgVoice;

  @NonNull
  public final ConstraintLayout titleMenu;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAboutMeTitle;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftClick;

  @NonNull
  public final TextView tvIWant;

  @NonNull
  public final TextView tvIWantTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView videoCall;

  @NonNull
  public final AttachConstraintlayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the order of the field declarations. Many share a type, such as the
   * ImageViews and TextViews, so a misordered argument still compiles but puts the wrong view in a
   * field.
   */
  protected ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdLimitLayout adLayout, ConstraintLayout clAboutMe, ConstraintLayout clContentView,
      ConstraintLayout clHi, ConstraintLayout clIWant, ConstraintLayout clScore,
      ConstraintLayout consGift, LinearLayout dotContainer, RecyclerView giftRecycler,
      ImageView imgBack, ImageView imgCountry, ImageView imgGift, ImageView imgHi,
      ImageView imgLike, ImageView imgSetting, ImageView imgSvgVoice, ImageView imgVideo,
      ImageView imgVoice, TextView likeCount, LinearLayout llBottomTable,
      ConstraintLayout llVoice, ProgressBar progressBar, RecyclerView recycler,
      RelativeLayout recyclerLayout, RecyclerView scoreRecycler, NestedScrollView scrollView,
      SVGAImageView svgLive, SVGAImageView svgVoice, ConstraintLayout titleMenu, TextView tvAboutMe,
      TextView tvAboutMeTitle, TextView tvAge, TextView tvGift, TextView tvGiftClick,
      TextView tvIWant, TextView tvIWantTitle, TextView tvName, TextView tvScore,
      TextView tvVoiceTime, View vLine, ImageView videoCall, AttachConstraintlayout videoLayout,
      VideoView videoView, View viewLine, ViewPager viewPager) {
    // Passes the component, the root view and the number of locally observed fields up to
    // ViewDataBinding. The subclass passes 0 here, so no observed-field slots are reserved.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.clAboutMe = clAboutMe;
    this.clContentView = clContentView;
    this.clHi = clHi;
    this.clIWant = clIWant;
    this.clScore = clScore;
    this.consGift = consGift;
    this.dotContainer = dotContainer;
    this.giftRecycler = giftRecycler;
    this.imgBack = imgBack;
    this.imgCountry = imgCountry;
    this.imgGift = imgGift;
    this.imgHi = imgHi;
    this.imgLike = imgLike;
    this.imgSetting = imgSetting;
    this.imgSvgVoice = imgSvgVoice;
    this.imgVideo = imgVideo;
    this.imgVoice = imgVoice;
    this.likeCount = likeCount;
    this.llBottomTable = llBottomTable;
    this.llVoice = llVoice;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.recyclerLayout = recyclerLayout;
    this.scoreRecycler = scoreRecycler;
    this.scrollView = scrollView;
    this.svgLive = svgLive;
    this.svgVoice = svgVoice;
    this.titleMenu = titleMenu;
    this.tvAboutMe = tvAboutMe;
    this.tvAboutMeTitle = tvAboutMeTitle;
    this.tvAge = tvAge;
    this.tvGift = tvGift;
    this.tvGiftClick = tvGiftClick;
    this.tvIWant = tvIWant;
    this.tvIWantTitle = tvIWantTitle;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvVoiceTime = tvVoiceTime;
    this.vLine = vLine;
    this.videoCall = videoCall;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Binds to a view already inflated from activity_details, using the default component, which is
   * null when none was set.
   */
  public static ActivityDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the parent for layout parameters. With attachToRoot true, it also receives the
   * inflated view as a child.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-free bind above delegates here. This overload hands the component and layout id
   * to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static ActivityDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDetailsBinding)bind(component, view, R.layout.activity_details);
  }

  /**
   * The three-argument inflate ends here, and inflateInternal is told which layout to inflate and
   * bind.
   */
  @Deprecated
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with false for attachToRoot means the inflated view gets no parent layout
   * parameters and is not added to any parent.
   */
  @Deprecated
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_details, null, false, component);
  }
}
