/*
 * Gives direct access to the five views of dialog_pay through final public fields, filled once by
 * a subclass. Static inflate methods create the tree from R.layout.dialog_pay, and bind wraps a
 * tree that already exists. Each non-deprecated overload adds DataBindingUtil's default component
 * and forwards to a deprecated one. The deprecated ones call ViewDataBinding's helpers, which
 * return the concrete binding already populated with these views.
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
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.tab.CustomTabLayout;

public abstract class DialogPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ViewPager payViewPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelp;

  /**
   * Subclasses supply the views in the order they are declared here. _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected DialogPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      ViewPager payViewPager,
      CustomTabLayout tabLayout,
      TextView tvContent,
      TextView tvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.payViewPager = payViewPager;
    this.tabLayout = tabLayout;
    this.tvContent = tvContent;
    this.tvHelp = tvHelp;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPayBinding bind(@NonNull View view) {
    // Meant for a view that was inflated from dialog_pay. The default component is supplied here,
    // as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here. inflateInternal inflates the layout and returns the binding
    // created for its root.
    return ViewDataBinding.<DialogPayBinding>inflateInternal(inflater, R.layout.dialog_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, matching the single-argument inflate.
    return ViewDataBinding.<DialogPayBinding>inflateInternal(inflater, R.layout.dialog_pay, null, false, component);
  }

  @Deprecated
  public static DialogPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this binding type.
    return (DialogPayBinding)bind(component, view, R.layout.dialog_pay);
  }
}
