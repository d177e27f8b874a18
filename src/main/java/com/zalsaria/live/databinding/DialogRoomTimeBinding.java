/*
 * Typed access to the room-time dialog's RecyclerView and three TextViews, plus static factories.
 * inflate and bind without a component fill in DataBindingUtil's default component and forward to
 * the deprecated overloads. Those hand R.layout.dialog_room_time to ViewDataBinding's
 * inflateInternal or bind, and the runtime returns the generated subclass that fills these fields
 * from the view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class DialogRoomTimeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the subclass's casts: slot 1 is the RecyclerView, and slots 2 to 4
   * are tvBalanceValue, tvContent and tvTitle.
   */
  protected DialogRoomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      TextView tvBalanceValue,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvBalanceValue = tvBalanceValue;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRoomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates so that whatever default DataBindingComponent is registered also applies to this
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRoomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRoomTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_room_time and has the runtime build the matching binding
    // class.
    return ViewDataBinding.<DialogRoomTimeBinding>inflateInternal(inflater, R.layout.dialog_room_time, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomTimeBinding>inflateInternal(inflater, R.layout.dialog_room_time, null, false, component);
  }

  @Deprecated
  public static DialogRoomTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root view inflated from dialog_room_time, since the layout id picks the
    // binding class the result is cast to.
    return (DialogRoomTimeBinding)bind(component, view, R.layout.dialog_room_time);
  }
}
