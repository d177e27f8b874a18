/*
 * Holds the six views of dialog_permission as final public fields: four FrameLayouts, an ImageView
 * and a TextView. inflate creates the tree from R.layout.dialog_permission, and bind wraps one
 * that already exists. The shorter overloads add DataBindingUtil's default component and forward
 * to the deprecated overloads. Those call ViewDataBinding's helpers, which return the concrete
 * subclass after it has found the views and passed them to the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final FrameLayout floatingLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout micLayout;

  @NonNull
  public final FrameLayout storageLayout;

  @NonNull
  public final TextView tvOk;

  /**
   * The subclass passes the views in declaration order. Each field is assigned once here and never
   * replaced. _localFieldCount is the number of observed fields.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cameraLayout,
      FrameLayout floatingLayout,
      ImageView ivClose,
      FrameLayout micLayout,
      FrameLayout storageLayout,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
    this.floatingLayout = floatingLayout;
    this.ivClose = ivClose;
    this.micLayout = micLayout;
    this.storageLayout = storageLayout;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching. The caller adds the returned root to the screen, and
    // the root's layout parameters are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    // For a root already inflated from dialog_permission, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. The result joins root only when attachToRoot is true.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent and attachToRoot false to the overload above.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to DialogPermissionBinding.
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
