/*
 * Gives typed access to three views of the dialog_nine_lucky_panel layout, one of them a
 * NineLuckyPanelView, and creates the binding by inflating that layout or by binding a view
 * already built from it. Short overloads add DataBindingUtil's default component and forward to
 * deprecated overloads. Those hand R.layout.dialog_nine_lucky_panel to ViewDataBinding, so the
 * library returns the concrete subclass.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.ui.adsgetcoin.NineLuckyPanelView;

public abstract class DialogNineLuckyPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final NineLuckyPanelView luckyView;

  protected DialogNineLuckyPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ProgressBar loadingProgress,
      NineLuckyPanelView luckyView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are set once, from the subclass constructor, in the same order as the slots it casts.
    this.ivClose = ivClose;
    this.loadingProgress = loadingProgress;
    this.luckyView = luckyView;
  }

  @NonNull
  public static DialogNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNineLuckyPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogNineLuckyPanelBinding>inflateInternal(inflater, R.layout.dialog_nine_lucky_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNineLuckyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNineLuckyPanelBinding>inflateInternal(inflater, R.layout.dialog_nine_lucky_panel, null, false, component);
  }

  @Deprecated
  public static DialogNineLuckyPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from the layout id given here.
    return (DialogNineLuckyPanelBinding)bind(component, view, R.layout.dialog_nine_lucky_panel);
  }
}
