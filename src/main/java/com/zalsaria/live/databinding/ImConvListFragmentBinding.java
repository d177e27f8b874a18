/*
 * Exposes the views of the conversation list fragment layout as public final fields, and offers
 * the ways to obtain them. inflate builds a new view tree from R.layout.im_conv_list_fragment,
 * while bind wraps a tree already inflated from it. The short overloads pass DataBindingUtil's
 * default component on to the deprecated long forms, which call into ViewDataBinding. The fields
 * are assigned only in the protected constructor, so a concrete subclass must find every view
 * before calling it.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.conversion.IMConversationList;
import com.zalsaria.live.R;

public abstract class ImConvListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View close;

  @NonNull
  public final View consGoVideoBtn;

  @NonNull
  public final IMConversationList convList;

  @NonNull
  public final ImageView imgGoBg;

  /**
   * Holds the binding object of an included layout rather than a view, so that layout's own views
   * are reached through this field.
   */
  @NonNull
  public final IncludeImRecommendBinding includeRecommend;

  @NonNull
  public final FrameLayout notifyLayout;

  @NonNull
  public final View rank;

  @NonNull
  public final RelativeLayout rlQuickCall;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View touchBlockView4Notify;

  @NonNull
  public final View touchBlockView4Recommend;

  @NonNull
  public final TextView tvMoneyStart;

  /**
   * _localFieldCount tells the superclass how many observable slots to reserve; the concrete
   * subclass passes 1 for the included binding.
   */
  protected ImConvListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View close,
      View consGoVideoBtn,
      IMConversationList convList,
      ImageView imgGoBg,
      IncludeImRecommendBinding includeRecommend,
      FrameLayout notifyLayout,
      View rank,
      RelativeLayout rlQuickCall,
      ScrollView scrollView,
      View touchBlockView4Notify,
      View touchBlockView4Recommend,
      TextView tvMoneyStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.consGoVideoBtn = consGoVideoBtn;
    this.convList = convList;
    this.imgGoBg = imgGoBg;
    this.includeRecommend = includeRecommend;
    this.notifyLayout = notifyLayout;
    this.rank = rank;
    this.rlQuickCall = rlQuickCall;
    this.scrollView = scrollView;
    this.touchBlockView4Notify = touchBlockView4Notify;
    this.touchBlockView4Recommend = touchBlockView4Recommend;
    this.tvMoneyStart = tvMoneyStart;
  }

  @NonNull
  public static ImConvListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout params and the new
    // tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImConvListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false, so the layout root's XML layout params
    // have no parent to apply them until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImConvListFragmentBinding bind(@NonNull View view) {
    // The view must come from this layout for the binding to be built; the default component
    // supplies any binding adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImConvListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding it
    // created, typed as this class. With a parent and attachToRoot true, the binding's root is the
    // child just added, not the parent.
    return ViewDataBinding.<ImConvListFragmentBinding>inflateInternal(inflater, R.layout.im_conv_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImConvListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the caller decides later where the returned root goes.
    return ViewDataBinding.<ImConvListFragmentBinding>inflateInternal(inflater, R.layout.im_conv_list_fragment, null, false, component);
  }

  @Deprecated
  public static ImConvListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the cast holds only for a view
    // inflated from this layout.
    return (ImConvListFragmentBinding)bind(component, view, R.layout.im_conv_list_fragment);
  }
}
