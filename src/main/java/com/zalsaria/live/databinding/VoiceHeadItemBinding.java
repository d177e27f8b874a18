/*
 * An abstract binding for the voice_head_item layout exposing a LinearLayout named dotLayout and a
 * NoScrollViewPager as public final fields. Short inflate and bind calls pass the default
 * component on to the @Deprecated overloads. Those overloads use R.layout.voice_head_item, and the
 * subclass provides both views from its slot array.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.NoScrollViewPager;

public abstract class VoiceHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final NoScrollViewPager viewpagerBanner;

  /**
   * Receives the two views already looked up by the subclass and keeps them for the binding's
   * lifetime.
   */
  protected VoiceHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dotLayout,
      NoScrollViewPager viewpagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotLayout = dotLayout;
    this.viewpagerBanner = viewpagerBanner;
  }

  @NonNull
  public static VoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VoiceHeadItemBinding bind(@NonNull View view) {
    // Reuses an inflated voice_head_item view; a view from another layout does not match the
    // binding class the library picks for this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once; false only uses root for layout
    // params when it is given.
    return ViewDataBinding.<VoiceHeadItemBinding>inflateInternal(inflater, R.layout.voice_head_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent; the caller places binding.getRoot() itself.
    return ViewDataBinding.<VoiceHeadItemBinding>inflateInternal(inflater, R.layout.voice_head_item, null, false, component);
  }

  @Deprecated
  public static VoiceHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceHeadItemBinding)bind(component, view, R.layout.voice_head_item);
  }
}
