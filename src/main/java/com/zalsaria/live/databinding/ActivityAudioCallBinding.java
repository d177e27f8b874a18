/*
 * Gives typed access to the activity_audio_call layout: one image view plus three included
 * sub-layouts, each exposed as its own binding object rather than as raw views. Instances come
 * from inflate, which inflates R.layout.activity_audio_call, or from bind on an existing root. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which delegate to ViewDataBinding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ActivityAudioCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFull;

  /**
   * Nested bindings own the views of their included layouts. Reach those views through these
   * fields, since this class holds no direct field for them.
   */
  @NonNull
  public final IncludeVideoCallingBinding includeCalling;

  @NonNull
  public final IncludeVoiceConnectedBinding includeConnected;

  @NonNull
  public final IncludeVideoPassiveCallingBinding includePassiveCalling;

  /**
   * The concrete binding passes in the nested bindings it has already created for the sub-layouts.
   * Because the fields are final, they stay the same for the life of this binding.
   */
  protected ActivityAudioCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFull, IncludeVideoCallingBinding includeCalling,
      IncludeVoiceConnectedBinding includeConnected,
      IncludeVideoPassiveCallingBinding includePassiveCalling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFull = imgFull;
    this.includeCalling = includeCalling;
    this.includeConnected = includeConnected;
    this.includePassiveCalling = includePassiveCalling;
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioCallBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_audio_call root, for example one set by setContentView,
    // instead of inflating a new copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, null, false, component);
  }

  @Deprecated
  public static ActivityAudioCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioCallBinding)bind(component, view, R.layout.activity_audio_call);
  }
}
