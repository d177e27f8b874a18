/*
 * Declares the audio room diamonds layout binding: one final field for each view with an id, set
 * once by the constructor, plus static bind and inflate entry points. Each entry point ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_audio_room_diamonds, and the
 * result is cast to this type. The overloads without a component fill in DataBindingUtil's default
 * component.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

/**
 * ActivityAudioRoomDiamondsBindingImpl extends this class and calls its constructor with views
 * taken from its binding array.
 */
public abstract class ActivityAudioRoomDiamondsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClick;

  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgExchange;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyGems;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvDiamondsValue;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvGemsValue;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, which is 0 for this
   * layout; views arrive in the parameter order listed, so a subclass must keep that order when
   * the layout changes.
   */
  protected ActivityAudioRoomDiamondsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClick, ConstraintLayout clExchange, ConstraintLayout clParent,
      ImageView imgArrow, ImageView imgClose, ImageView imgExchange, LinearLayout llLeft,
      RecyclerView recycler, TextView tvBalance, TextView tvBuyGems, TextView tvDiamonds,
      TextView tvDiamondsValue, TextView tvExchange, TextView tvForm, TextView tvGems,
      TextView tvGemsValue, TextView tvTo, View vBg, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClick = clClick;
    this.clExchange = clExchange;
    this.clParent = clParent;
    this.imgArrow = imgArrow;
    this.imgClose = imgClose;
    this.imgExchange = imgExchange;
    this.llLeft = llLeft;
    this.recycler = recycler;
    this.tvBalance = tvBalance;
    this.tvBuyGems = tvBuyGems;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsValue = tvDiamondsValue;
    this.tvExchange = tvExchange;
    this.tvForm = tvForm;
    this.tvGems = tvGems;
    this.tvGemsValue = tvGemsValue;
    this.tvTo = tvTo;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  /**
   * view must be the root of an activity_audio_room_diamonds layout; if it holds a binding of
   * another type the cast on the result fails.
   */
  public static ActivityAudioRoomDiamondsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioRoomDiamondsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAudioRoomDiamondsBinding)ViewDataBinding.bind(component, view, R.layout.activity_audio_room_diamonds);
  }

  @NonNull
  public static ActivityAudioRoomDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new tree stays detached; the
   * caller adds the returned binding's root view itself.
   */
  @NonNull
  public static ActivityAudioRoomDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRoomDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the tree is not attached and its top element gets no
    // layout params from a parent.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRoomDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAudioRoomDiamondsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_room_diamonds, root, attachToRoot, component);
  }
}
