/*
 * Gives typed access to the ivReward image, the tvReward text and the viewFrame container of
 * holder_nine_lucky_panel. inflate calls ViewDataBinding.inflateInternal with that layout id, and
 * bind attaches to a view that is already inflated. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a component, so
 * every entry point ends in those two library calls.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class HolderNineLuckyPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final FrameLayout viewFrame;

  /**
   * Keeps the views found in the inflated tree in final fields that are set only here.
   */
  protected HolderNineLuckyPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReward,
      TextView tvReward,
      FrameLayout viewFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReward = ivReward;
    this.tvReward = tvReward;
    this.viewFrame = viewFrame;
  }

  @NonNull
  public static HolderNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HolderNineLuckyPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderNineLuckyPanelBinding>inflateInternal(inflater, R.layout.holder_nine_lucky_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached to anything.
    return ViewDataBinding.<HolderNineLuckyPanelBinding>inflateInternal(inflater, R.layout.holder_nine_lucky_panel, null, false, component);
  }

  @Deprecated
  public static HolderNineLuckyPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from holder_nine_lucky_panel.
    return (HolderNineLuckyPanelBinding)bind(component, view, R.layout.holder_nine_lucky_panel);
  }
}
