/*
 * Holds the three views of dialog_pay_guide in final public fields and offers static factories for
 * the binding. inflate creates a fresh tree from R.layout.dialog_pay_guide, and bind attaches to
 * an existing one. The plain overloads supply DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those call ViewDataBinding's helpers, which return the populated
 * concrete subclass.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class DialogPayGuideBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Called by the subclass once it has found svgBg, tvCancel and tvOk. _localFieldCount is the
   * count of observed fields.
   */
  protected DialogPayGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgBg,
      TextView tvCancel,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgBg = svgBg;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogPayGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached to any parent, so the caller must add the returned root where it is
    // shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPayGuideBinding bind(@NonNull View view) {
    // Requires a root inflated from dialog_pay_guide, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPayGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here. The tree joins root only when attachToRoot is true.
    return ViewDataBinding.<DialogPayGuideBinding>inflateInternal(inflater, R.layout.dialog_pay_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPayGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.<DialogPayGuideBinding>inflateInternal(inflater, R.layout.dialog_pay_guide, null, false, component);
  }

  @Deprecated
  public static DialogPayGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id.
    return (DialogPayGuideBinding)bind(component, view, R.layout.dialog_pay_guide);
  }
}
