/*
 * Gives typed access to five views of the editext_activity layout, plus the static entry points
 * that create or attach it. The inflate overloads pass R.layout.editext_activity to
 * ViewDataBinding.inflateInternal, and the bind overloads hand an existing view to
 * ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the longer form. The constructor only stores
 * views that a subclass has already looked up, so every field value comes from that subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class EditextActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvFz;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in the same order as the fields. _localFieldCount goes to the superclass
   * unchanged and sets how many observable fields the subclass can track.
   */
  protected EditextActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit,
      ImageView imgBack,
      TextView tvFz,
      TextView tvSubmit,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.imgBack = imgBack;
    this.tvFz = tvFz;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static EditextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is given with attachToRoot false, the inflater can use root's layout params without
    // adding the view to it. The four-argument overload does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditextActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditextActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditextActivityBinding>inflateInternal(inflater, R.layout.editext_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<EditextActivityBinding>inflateInternal(inflater, R.layout.editext_activity, null, false, component);
  }

  @Deprecated
  public static EditextActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for R.layout.editext_activity is a subclass of
    // this type.
    return (EditextActivityBinding)bind(component, view, R.layout.editext_activity);
  }
}
