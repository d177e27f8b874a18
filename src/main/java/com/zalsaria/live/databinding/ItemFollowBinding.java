/*
 * Abstract binding type for the item_follow layout. It holds a plain View, two image views and a
 * text view as final fields, and supplies static factories. The convenience overloads pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads ask
 * ViewDataBinding to inflate or bind R.layout.item_follow and return the generated subclass. The
 * fields are set only by the constructor, so each binding keeps the same view references for as
 * long as it exists.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final View imChat;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvContent;

  /**
   * The generated subclass calls this with views cast from its bindings array. imChat is typed as
   * View, so any widget under that id is accepted.
   */
  protected ItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imChat,
      ImageView imStatus,
      ImageView imgHead,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imChat = imChat;
    this.imStatus = imStatus;
    this.imgHead = imgHead;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. A true attachToRoot makes LayoutInflater add the tree
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the layout params on the root element are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFollowBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated item_follow.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_follow selects the generated subclass that ViewDataBinding creates.
    return ViewDataBinding.<ItemFollowBinding>inflateInternal(inflater, R.layout.item_follow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowBinding>inflateInternal(inflater, R.layout.item_follow, null, false, component);
  }

  @Deprecated
  public static ItemFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view that was inflated from a different layout.
    return (ItemFollowBinding)bind(component, view, R.layout.item_follow);
  }
}
