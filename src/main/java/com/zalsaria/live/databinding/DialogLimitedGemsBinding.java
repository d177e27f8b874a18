/*
 * Gives typed access to the close ImageView and the RecyclerView of the dialog_limited_gems
 * layout. It builds the binding either by inflating the layout or by binding a view already
 * inflated from it. The short overloads add DataBindingUtil's default component and delegate to
 * the deprecated ones, which pass R.layout.dialog_limited_gems to ViewDataBinding so the library
 * creates the concrete subclass.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogLimitedGemsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recycler;

  protected DialogLimitedGemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the subclass constructor and stay the same for the life of the binding.
    this.imgClose = imgClose;
    this.recycler = recycler;
  }

  @NonNull
  public static DialogLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new views stay
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLimitedGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLimitedGemsBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedGemsBinding>inflateInternal(inflater, R.layout.dialog_limited_gems, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLimitedGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedGemsBinding>inflateInternal(inflater, R.layout.dialog_limited_gems, null, false, component);
  }

  @Deprecated
  public static DialogLimitedGemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLimitedGemsBinding)bind(component, view, R.layout.dialog_limited_gems);
  }
}
