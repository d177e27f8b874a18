/*
 * Abstract binding type for R.layout.god_gril_head with no view fields, and its constructor passes
 * no observed fields beyond what the subclass gives. Its static factories take one of two paths.
 * The inflate overloads pass the layout id to ViewDataBinding.inflateInternal, which builds the
 * concrete binding. The bind overloads wrap a view already inflated from that layout. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class GodGrilHeadBinding extends ViewDataBinding {
  protected GodGrilHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GodGrilHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GodGrilHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GodGrilHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GodGrilHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GodGrilHeadBinding>inflateInternal(inflater, R.layout.god_gril_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GodGrilHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached and without parent layout
    // params.
    return ViewDataBinding.<GodGrilHeadBinding>inflateInternal(inflater, R.layout.god_gril_head, null, false, component);
  }

  @Deprecated
  public static GodGrilHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (GodGrilHeadBinding)bind(component, view, R.layout.god_gril_head);
  }
}
