/*
 * Holds six views of the dialog_nine_lucky_panel_reward layout as typed fields, among them an
 * SVGAImageView, and creates the binding by inflating that layout or by binding an existing view.
 * The short inflate and bind overloads fill in DataBindingUtil's default component and forward to
 * the deprecated overloads. Those pass R.layout.dialog_nine_lucky_panel_reward to ViewDataBinding,
 * so the library builds the concrete class.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class DialogNineLuckyPanelRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final SVGAImageView ivAnim;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvReward;

  /**
   * A subclass must pass the views in this parameter order. Two TextViews and three ImageViews
   * share types, so a swap would still compile but would mix up the fields.
   */
  protected DialogNineLuckyPanelRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction,
      SVGAImageView ivAnim,
      ImageView ivBg,
      ImageView ivClose,
      ImageView ivReward,
      TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivAnim = ivAnim;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.tvReward = tvReward;
  }

  @NonNull
  public static DialogNineLuckyPanelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNineLuckyPanelRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNineLuckyPanelRewardBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component, which is null unless one was set
    // through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineLuckyPanelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNineLuckyPanelRewardBinding>inflateInternal(inflater, R.layout.dialog_nine_lucky_panel_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNineLuckyPanelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<DialogNineLuckyPanelRewardBinding>inflateInternal(inflater, R.layout.dialog_nine_lucky_panel_reward, null, false, component);
  }

  @Deprecated
  public static DialogNineLuckyPanelRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id given here, which makes the cast
    // valid.
    return (DialogNineLuckyPanelRewardBinding)bind(component, view, R.layout.dialog_nine_lucky_panel_reward);
  }
}
