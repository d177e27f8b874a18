/*
 * Exposes the views of the live video invite dialog layout as public final fields, including an
 * SVGAImageView alongside image and text views. A binding is obtained by inflating
 * R.layout.im_invite_live_video_dialog or by binding a tree already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil's default component and pass through to the
 * deprecated overloads, which do the work in ViewDataBinding. The protected constructor sets every
 * field once, so a subclass must gather all eight views before calling it.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public abstract class ImInviteLiveVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView nickAge;

  @NonNull
  public final TextView price;

  /**
   * Typed as SVGAImageView, so that library's view methods are available without a cast.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvOk;

  /**
   * Calls the superclass first, then stores the eight views in parameter order; _localFieldCount
   * is the number of observable slots to reserve.
   */
  protected ImInviteLiveVideoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView country,
      ImageView countryIcon,
      ImageView head,
      ImageView ivClose,
      TextView nickAge,
      TextView price,
      SVGAImageView svga,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.countryIcon = countryIcon;
    this.head = head;
    this.ivClose = ivClose;
    this.nickAge = nickAge;
    this.price = price;
    this.svga = svga;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ImInviteLiveVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImInviteLiveVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImInviteLiveVideoDialogBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImInviteLiveVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaching to a parent makes the binding wrap the child just added rather than the parent.
    return ViewDataBinding.<ImInviteLiveVideoDialogBinding>inflateInternal(inflater, R.layout.im_invite_live_video_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImInviteLiveVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller places the returned root.
    return ViewDataBinding.<ImInviteLiveVideoDialogBinding>inflateInternal(inflater, R.layout.im_invite_live_video_dialog, null, false, component);
  }

  @Deprecated
  public static ImInviteLiveVideoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by this layout id, so the cast matches only views inflated from this layout.
    return (ImInviteLiveVideoDialogBinding)bind(component, view, R.layout.im_invite_live_video_dialog);
  }
}
