/*
 * Gives typed access to the views of the include_voice_connected layout and the static entry
 * points that create or attach a binding for it. Callers use inflate to build a new view tree, or
 * bind to wrap a tree that is already inflated. Every path ends in the data binding library, which
 * picks the concrete subclass from R.layout.include_voice_connected. That subclass passes the
 * views to the constructor, and the final fields keep them for the life of the binding, so callers
 * do not need findViewById.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class IncludeVoiceConnectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final ImageView imgDecline;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final SVGAImageView svgRechargeFree;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvLiveRecharge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvSwitchCamera;

  @NonNull
  public final TextView tvTime;

  /**
   * The views arrive in alphabetical order of field name, not in layout order. Swapping two
   * arguments of the same type, such as two TextViews, would still compile but would point the
   * fields at the wrong views.
   */
  protected IncludeVoiceConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGift, ConstraintLayout clRecharge, ImageView imgDecline, CircleImageView imgIcon,
      ImageView imgLocation, ImageView imgSpeaker, ImageView imgSwitchCamera,
      SVGAImageView svgRechargeFree, TextView tvDecline, TextView tvLiveRecharge,
      TextView tvLocation, TextView tvName, TextView tvSpeaker, TextView tvSwitchCamera,
      TextView tvTime) {
    // The local field count tells the base class how many observable fields it may watch. The
    // subclass passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGift = btnGift;
    this.clRecharge = clRecharge;
    this.imgDecline = imgDecline;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.imgSpeaker = imgSpeaker;
    this.imgSwitchCamera = imgSwitchCamera;
    this.svgRechargeFree = svgRechargeFree;
    this.tvDecline = tvDecline;
    this.tvLiveRecharge = tvLiveRecharge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSpeaker = tvSpeaker;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvTime = tvTime;
  }

  /**
   * Uses whatever component was registered with DataBindingUtil.setDefaultComponent, so callers
   * without a custom component can ignore that parameter.
   */
  public static IncludeVoiceConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params for the inflated root. When attachToRoot is true, the new
   * view is also added to that parent.
   */
  @NonNull
  public static IncludeVoiceConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeVoiceConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library finds the binding class from the layout id, and the cast expects that class to
    // be a subtype of this one.
    return (IncludeVoiceConnectedBinding)bind(component, view, R.layout.include_voice_connected);
  }

  @Deprecated
  @NonNull
  public static IncludeVoiceConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which creates the binding for
    // the new tree and returns it.
    return ViewDataBinding.<IncludeVoiceConnectedBinding>inflateInternal(inflater, R.layout.include_voice_connected, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeVoiceConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must give the root view layout
    // params when adding it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeVoiceConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root element's layout_ attributes have nothing to resolve against,
    // which is why this form suits views added by hand later.
    return ViewDataBinding.<IncludeVoiceConnectedBinding>inflateInternal(inflater, R.layout.include_voice_connected, null, false, component);
  }
}
