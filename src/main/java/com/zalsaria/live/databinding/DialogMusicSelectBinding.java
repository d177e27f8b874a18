/*
 * Holds seven views of the dialog_music_select layout as typed fields and creates the binding by
 * inflating that layout or by binding an existing view. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.dialog_music_select to ViewDataBinding, so the library builds the concrete class.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogMusicSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgClearAll;

  @NonNull
  public final ImageView imgLoop;

  @NonNull
  public final LinearLayout llLoop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLoop;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array, slots 1 to 7.
   * Swapping two of the same type would still compile but would mix up the views.
   */
  protected DialogMusicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAdd,
      ImageView imgClearAll,
      ImageView imgLoop,
      LinearLayout llLoop,
      RecyclerView recycler,
      TextView tvCount,
      TextView tvLoop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.imgClearAll = imgClearAll;
    this.imgLoop = imgLoop;
    this.llLoop = llLoop;
    this.recycler = recycler;
    this.tvCount = tvCount;
    this.tvLoop = tvLoop;
  }

  @NonNull
  public static DialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false keeps the views detached, with root used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMusicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicSelectBinding>inflateInternal(inflater, R.layout.dialog_music_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout parameters declared on the root element are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<DialogMusicSelectBinding>inflateInternal(inflater, R.layout.dialog_music_select, null, false, component);
  }

  @Deprecated
  public static DialogMusicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is what lets the library pick this binding class for the view.
    return (DialogMusicSelectBinding)bind(component, view, R.layout.dialog_music_select);
  }
}
