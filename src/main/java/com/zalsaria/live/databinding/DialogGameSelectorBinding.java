/*
 * Exposes the one RecyclerView of the dialog_game_selector layout and creates the binding, either
 * by inflating that layout or by binding a view already inflated from it. The short inflate and
 * bind overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those pass R.layout.dialog_game_selector to ViewDataBinding, so the library picks the
 * concrete binding class.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogGameSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected DialogGameSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and non-null, so callers reach the list without a view lookup for the whole life of
    // the binding.
    this.recycler = recycler;
  }

  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameSelectorBinding>inflateInternal(inflater, R.layout.dialog_game_selector, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<DialogGameSelectorBinding>inflateInternal(inflater, R.layout.dialog_game_selector, null, false, component);
  }

  @Deprecated
  public static DialogGameSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameSelectorBinding)bind(component, view, R.layout.dialog_game_selector);
  }
}
