/*
 * Holds final references to the two named views of the language_item layout, an image and a title
 * text, and offers static ways to create them. The three-argument inflate, the one-argument
 * inflate and bind(View) each add DataBindingUtil's default component and pass the call to the
 * matching overload marked deprecated. Those overloads give R.layout.language_item to the
 * library's inflateInternal or bind and return the result as this type.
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

public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views the subclass has already found. _localFieldCount is the number of observed fields
   * the base class will track.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClick,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClick = imgClick;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.language_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, so the root's layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.language_item, null, false, component);
  }

  @Deprecated
  public static LanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a binding the library made for language_item; the one-argument bind
    // depends on this overload.
    return (LanguageItemBinding)bind(component, view, R.layout.language_item);
  }
}
