/*
 * Declares the back image, RecyclerView and done text of the language-choice screen. It also gives
 * the static calls that inflate language_click_activity or bind an existing view of it. The short
 * overloads add the default component and forward to deprecated overloads, which call the base
 * class helpers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class LanguageClickActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDone;

  /**
   * Receives the views in the order imgBack, recycler, tvDone, which is the slot order the
   * subclass casts.
   */
  protected LanguageClickActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack,
      RecyclerView recycler,
      TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.recycler = recycler;
    this.tvDone = tvDone;
  }

  @NonNull
  public static LanguageClickActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageClickActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LanguageClickActivityBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from language_click_activity. This method is not
    // marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageClickActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters when attachToRoot is false. When attachToRoot is true, the
    // inflated tree is also added to root.
    return ViewDataBinding.<LanguageClickActivityBinding>inflateInternal(inflater, R.layout.language_click_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanguageClickActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout parameters are not resolved until it is added to one.
    return ViewDataBinding.<LanguageClickActivityBinding>inflateInternal(inflater, R.layout.language_click_activity, null, false, component);
  }

  @Deprecated
  public static LanguageClickActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns to LanguageClickActivityBinding.
    return (LanguageClickActivityBinding)bind(component, view, R.layout.language_click_activity);
  }
}
