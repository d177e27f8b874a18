/*
 * Generated abstract binding for R.layout.activity_create_room. It holds twelve views as public
 * final fields: a create button, three ConstraintLayout sections, a room-name EditText, a back
 * image, two RecyclerViews and four TextViews. The static inflate and bind overloads delegate to
 * ViewDataBinding with either the default DataBindingComponent or a passed one. This gives callers
 * the concrete ActivityCreateRoomBindingImpl through the abstract type.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class ActivityCreateRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ConstraintLayout clGameSelector;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clRenew;

  @NonNull
  public final EditText editRoomName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvGameSelector;

  @NonNull
  public final RecyclerView topicRecycler;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The Impl subclass calls this with views already cast from the mapped array. Their order must
   * match the parameter list exactly.
   */
  protected ActivityCreateRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCreate,
      ConstraintLayout clGameSelector,
      ConstraintLayout clPrice,
      ConstraintLayout clRenew,
      EditText editRoomName,
      ImageView imgBack,
      RecyclerView rvGameSelector,
      RecyclerView topicRecycler,
      TextView tvEditCount,
      TextView tvPrice,
      TextView tvTime,
      TextView tvTitle) {
    // Stores the root and registers _localFieldCount observable fields with ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.clGameSelector = clGameSelector;
    this.clPrice = clPrice;
    this.clRenew = clRenew;
    this.editRoomName = editRoomName;
    this.imgBack = imgBack;
    this.rvGameSelector = rvGameSelector;
    this.topicRecycler = topicRecycler;
    this.tvEditCount = tvEditCount;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCreateRoomBinding bind(@NonNull View view) {
    // Works only on a view that is the root of an inflated activity_create_room layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields a binding for
    // activity_create_room.
    return ViewDataBinding.<ActivityCreateRoomBinding>inflateInternal(inflater, R.layout.activity_create_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateRoomBinding>inflateInternal(inflater, R.layout.activity_create_room, null, false, component);
  }

  @Deprecated
  public static ActivityCreateRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the binding is looked up by the activity_create_room layout id.
    return (ActivityCreateRoomBinding)bind(component, view, R.layout.activity_create_room);
  }
}
