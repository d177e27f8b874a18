/*
 * An abstract binding for the voice_fragment layout exposing its MultiStateView, RecyclerView and
 * SwipeRefreshLayout as public final fields. Each short inflate or bind call adds
 * DataBindingUtil's default component and forwards to the @Deprecated overload. That overload
 * works against R.layout.voice_fragment, and the subclass passes the found views up to this
 * constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class VoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The three views are handed in already cast by the subclass, in the order multiView, recycler,
   * refresh; a changed order here must be matched there.
   */
  protected VoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView,
      RecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes the default component so callers need not pass one; the component goes on to
    // inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VoiceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceFragmentBinding>inflateInternal(inflater, R.layout.voice_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root is inflated without parent layout params and is returned
    // detached.
    return ViewDataBinding.<VoiceFragmentBinding>inflateInternal(inflater, R.layout.voice_fragment, null, false, component);
  }

  @Deprecated
  public static VoiceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view of this layout; the library picks the binding class by
    // R.layout.voice_fragment.
    return (VoiceFragmentBinding)bind(component, view, R.layout.voice_fragment);
  }
}
