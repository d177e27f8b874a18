/*
 * Holds final references to the nine views of the item_god_girl_layout layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * short inflate and bind overloads fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass R.layout.item_god_girl_layout to ViewDataBinding, so
 * the layout id is fixed in one place. ItemGodGirlLayoutBindingImpl looks up each view and hands
 * it to the protected constructor, which sets every field once.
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

public abstract class ItemGodGirlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvState;

  /**
   * The view arguments must arrive in the same order as the fields; ItemGodGirlLayoutBindingImpl
   * passes 0 for _localFieldCount.
   */
  protected ItemGodGirlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHi,
      ImageView imgIcon,
      ImageView imgLocation,
      ImageView imgVideo,
      ImageView imgVideoIcon,
      ImageView imgVoice,
      TextView tvName,
      TextView tvNation,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHi = imgHi;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.imgVideo = imgVideo;
    this.imgVideoIcon = imgVideoIcon;
    this.imgVoice = imgVoice;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvState = tvState;
  }

  /**
   * Follows LayoutInflater rules: root supplies layout parameters, and only when attachToRoot is
   * true is the new view also added to root.
   */
  @NonNull
  public static ItemGodGirlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view's layout_* attributes have nothing to resolve
   * against.
   */
  @NonNull
  public static ItemGodGirlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_god_girl_layout, because the deprecated overload casts the result
   * to this type.
   */
  public static ItemGodGirlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGodGirlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and this is where the layout id selects the XML.
    return ViewDataBinding.<ItemGodGirlLayoutBinding>inflateInternal(inflater, R.layout.item_god_girl_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGodGirlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGodGirlLayoutBinding>inflateInternal(inflater, R.layout.item_god_girl_layout, null, false, component);
  }

  @Deprecated
  public static ItemGodGirlLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, then casts the returned
    // binding.
    return (ItemGodGirlLayoutBinding)bind(component, view, R.layout.item_god_girl_layout);
  }
}
