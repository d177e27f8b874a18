/*
 * Gives typed access to the three TextViews of the video reward dialog and the static factories
 * that inflate or bind R.layout.im_video_reward_dialog. The one-argument and three-argument forms
 * add DataBindingUtil's default component and delegate to the deprecated forms. Those go through
 * ViewDataBinding and cast the result to this class.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ImVideoRewardDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView times;

  @NonNull
  public final TextView tvOk;

  /**
   * All three parameters share one type, so a wrong argument order would still compile and bind
   * each field to another TextView.
   */
  protected ImVideoRewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reward,
      TextView times,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reward = reward;
    this.times = times;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ImVideoRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImVideoRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImVideoRewardDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImVideoRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImVideoRewardDialogBinding>inflateInternal(inflater, R.layout.im_video_reward_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImVideoRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImVideoRewardDialogBinding>inflateInternal(inflater, R.layout.im_video_reward_dialog, null, false, component);
  }

  @Deprecated
  public static ImVideoRewardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImVideoRewardDialogBinding)bind(component, view, R.layout.im_video_reward_dialog);
  }
}
