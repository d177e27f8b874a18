/*
 * Gives typed access to three views of the dialog_country layout: a ConstraintLayout, a
 * RecyclerView and a text view. inflate builds the tree from R.layout.dialog_country through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated tree. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one. A subclass resolves the views and passes them to the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogCountryBinding extends ViewDataBinding {
  /**
   * The fields are filled once by the constructor and are never reassigned.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Exposed as a bare RecyclerView; the binding attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOk;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the three views already cast.
   */
  protected DialogCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent,
      RecyclerView recycler,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.recycler = recycler;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The dialog_country layout id ties every inflated tree to this binding type.
    return ViewDataBinding.<DialogCountryBinding>inflateInternal(inflater, R.layout.dialog_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters.
    return ViewDataBinding.<DialogCountryBinding>inflateInternal(inflater, R.layout.dialog_country, null, false, component);
  }

  @Deprecated
  public static DialogCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view of dialog_country; the cast fails for views of any other
    // layout.
    return (DialogCountryBinding)bind(component, view, R.layout.dialog_country);
  }
}
