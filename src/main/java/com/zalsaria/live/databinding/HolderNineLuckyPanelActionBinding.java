/*
 * Gives typed access to three views of holder_nine_lucky_panel_action: avi, btnFree and
 * tvFreeLeft. inflate calls ViewDataBinding.inflateInternal with that layout id, and bind attaches
 * to a view that is already inflated. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take a component.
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

public abstract class HolderNineLuckyPanelActionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View avi;

  @NonNull
  public final TextView btnFree;

  @NonNull
  public final TextView tvFreeLeft;

  /**
   * Stores the views found in the inflated tree; these fields are final and are set only here.
   */
  protected HolderNineLuckyPanelActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View avi,
      TextView btnFree,
      TextView tvFreeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avi = avi;
    this.btnFree = btnFree;
    this.tvFreeLeft = tvFreeLeft;
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HolderNineLuckyPanelActionBinding bind(@NonNull View view) {
    // Uses the default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderNineLuckyPanelActionBinding>inflateInternal(inflater, R.layout.holder_nine_lucky_panel_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<HolderNineLuckyPanelActionBinding>inflateInternal(inflater, R.layout.holder_nine_lucky_panel_action, null, false, component);
  }

  @Deprecated
  public static HolderNineLuckyPanelActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from holder_nine_lucky_panel_action.
    return (HolderNineLuckyPanelActionBinding)bind(component, view, R.layout.holder_nine_lucky_panel_action);
  }
}
