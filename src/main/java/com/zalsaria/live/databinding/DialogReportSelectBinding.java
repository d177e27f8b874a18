/*
 * Typed holder for the five TextViews of the report-select dialog, plus static factories that
 * produce it. The short inflate and bind overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_report_select, and the runtime then builds the concrete subclass that fills
 * these fields.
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

public abstract class DialogReportSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdvertising;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPornography;

  @NonNull
  public final TextView tvUnderage;

  @NonNull
  public final TextView tvViolence;

  /**
   * The subclass passes views in the order it casts its bindings slots, tvAdvertising first and
   * tvViolence last; reordering parameters here without matching that order would assign views to
   * the wrong fields.
   */
  protected DialogReportSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdvertising,
      TextView tvOther,
      TextView tvPornography,
      TextView tvUnderage,
      TextView tvViolence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdvertising = tvAdvertising;
    this.tvOther = tvOther;
    this.tvPornography = tvPornography;
    this.tvUnderage = tvUnderage;
    this.tvViolence = tvViolence;
  }

  @NonNull
  public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the default component keeps a project-wide DataBindingComponent, if one was set, in
    // effect for this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add the returned root view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogReportSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which generated binding class to construct for the inflated
    // tree.
    return ViewDataBinding.<DialogReportSelectBinding>inflateInternal(inflater, R.layout.dialog_report_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogReportSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogReportSelectBinding>inflateInternal(inflater, R.layout.dialog_report_select, null, false, component);
  }

  @Deprecated
  public static DialogReportSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_report_select; the layout id selects the
    // binding class.
    return (DialogReportSelectBinding)bind(component, view, R.layout.dialog_report_select);
  }
}
