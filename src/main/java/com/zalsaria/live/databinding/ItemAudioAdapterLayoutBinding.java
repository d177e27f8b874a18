/*
 * Gives typed access to the views of the item_audio_adapter_layout layout and the static factories
 * that inflate it or attach to a tree already inflated from it. The forms without a component pass
 * the default DataBindingComponent to the deprecated forms. Those forms hand
 * R.layout.item_audio_adapter_layout to ViewDataBinding, which builds the concrete binding. That
 * binding gives its views to the protected constructor, which stores them in final fields.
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

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public abstract class ItemAudioAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final CircleImageView imgHeaderIcon;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final IMSVGAImageView imgSvg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvType;

  /**
   * The parameters follow alphabetical order of field name. The ImageViews imgGameIcon, imgHeart,
   * imgIcon and imgLocation are interchangeable at compile time, so their order must match the
   * subclass's arguments exactly.
   */
  protected ItemAudioAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentView, ImageView imgGameIcon, CircleImageView imgHeaderIcon,
      ImageView imgHeart, ImageView imgIcon, ImageView imgLocation, IMSVGAImageView imgSvg,
      TextView tvName, TextView tvPeopleNum, TextView tvType) {
    // The local field count sets how many observable fields the base class may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.imgGameIcon = imgGameIcon;
    this.imgHeaderIcon = imgHeaderIcon;
    this.imgHeart = imgHeart;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.imgSvg = imgSvg;
    this.tvName = tvName;
    this.tvPeopleNum = tvPeopleNum;
    this.tvType = tvType;
  }

  /**
   * Uses the component registered with DataBindingUtil.setDefaultComponent.
   */
  public static ItemAudioAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the layout params, and attachToRoot decides whether the inflated view is also added
   * to it.
   */
  @NonNull
  public static ItemAudioAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast expects this type.
    return (ItemAudioAdapterLayoutBinding)bind(component, view, R.layout.item_audio_adapter_layout);
  }

  @Deprecated
  @NonNull
  public static ItemAudioAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and returns the binding with its views already set.
    return ViewDataBinding.<ItemAudioAdapterLayoutBinding>inflateInternal(inflater, R.layout.item_audio_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params must be set when the view is
    // added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root element's layout_ attributes have nothing to resolve against
    // during inflation.
    return ViewDataBinding.<ItemAudioAdapterLayoutBinding>inflateInternal(inflater, R.layout.item_audio_adapter_layout, null, false, component);
  }
}
