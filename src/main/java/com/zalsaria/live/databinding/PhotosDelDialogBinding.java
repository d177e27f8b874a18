/*
 * Gives typed access to the cancel and delete text views of the photos_del_dialog layout. The
 * factories without a component parameter add DataBindingUtil's default component and pass the
 * call to the overloads marked deprecated. Those pass R.layout.photos_del_dialog to
 * inflateInternal or bind and cast the result. The one-argument inflate ends up with a null parent
 * and attachToRoot false.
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

import com.zalsaria.live.R;

public abstract class PhotosDelDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvDelBtn;

  /**
   * Both views are TextViews, so only the argument order keeps tvCancelBtn and tvDelBtn from being
   * swapped.
   */
  protected PhotosDelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancelBtn,
      TextView tvDelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelBtn = tvCancelBtn;
    this.tvDelBtn = tvDelBtn;
  }

  @NonNull
  public static PhotosDelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotosDelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PhotosDelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotosDelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root. When it is false, root
    // only guides the layout parameters.
    return ViewDataBinding.<PhotosDelDialogBinding>inflateInternal(inflater, R.layout.photos_del_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhotosDelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotosDelDialogBinding>inflateInternal(inflater, R.layout.photos_del_dialog, null, false, component);
  }

  @Deprecated
  public static PhotosDelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a binding the library made for photos_del_dialog.
    return (PhotosDelDialogBinding)bind(component, view, R.layout.photos_del_dialog);
  }
}
