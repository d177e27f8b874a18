/*
 * Holds typed references to four views of the dialog_game_info layout: a ConstraintLayout, two
 * ImageViews and a RecyclerView. inflate creates the tree from R.layout.dialog_game_info through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take it. The views arrive through the protected constructor from a concrete subclass.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogGameInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * vBg is typed as ImageView, so callers can set images on it without a cast.
   */
  @NonNull
  public final ImageView vBg;

  /**
   * Stores the four views unchanged after passing the base arguments to ViewDataBinding.
   */
  protected DialogGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent,
      ImageView imgClose,
      RecyclerView recycler,
      ImageView vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.imgClose = imgClose;
    this.recycler = recycler;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The dialog_game_info layout id decides which XML is inflated.
    return ViewDataBinding.<DialogGameInfoBinding>inflateInternal(inflater, R.layout.dialog_game_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the root view.
    return ViewDataBinding.<DialogGameInfoBinding>inflateInternal(inflater, R.layout.dialog_game_info, null, false, component);
  }

  @Deprecated
  public static DialogGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a dialog_game_info view; a view from any other layout fails
    // the cast.
    return (DialogGameInfoBinding)bind(component, view, R.layout.dialog_game_info);
  }
}
