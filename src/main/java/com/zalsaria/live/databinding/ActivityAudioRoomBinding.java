/*
 * Exposes typed references to each view with an id in the activity_audio_room layout. These
 * include custom panels for input, emoji, gifts and messages, several SVGA animation views, and
 * two included sub-layouts held as nested bindings. A caller gets an instance through inflate or
 * bind. The short overloads supply DataBindingUtil's default component and forward to deprecated
 * overloads that call ViewDataBinding for R.layout.activity_audio_room. All fields are final and
 * assigned once in the protected constructor, so a caller can read any of them without a lookup
 * but cannot swap one view for another.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ui.widget.liveinput.IMLiveEmojiPanel;
import com.cloud.im.ui.widget.liveinput.IMLiveGiftPanel;
import com.cloud.im.ui.widget.liveinput.IMLiveInputView;
import com.cloud.im.ui.widget.livemsg.IMLiveMsgList;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityAudioRoomBinding extends ViewDataBinding {
  /**
   * Typed only as View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View bgHeader;

  /**
   * An SVGAImageView plays animation files from the svgaplayer library. The field only holds the
   * view and starts nothing by itself.
   */
  @NonNull
  public final SVGAImageView bigGift;

  @NonNull
  public final View blockView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final LinearLayout commonGift;

  /**
   * These widget classes come from the IM library and are exposed as their concrete types, so
   * callers can use their own methods directly.
   */
  @NonNull
  public final IMLiveEmojiPanel emojiPanel;

  @NonNull
  public final IMLiveGiftPanel giftPanel;

  @NonNull
  public final LinearLayout globalGift;

  @NonNull
  public final ImageView imgAddTime;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final CircleImageView imgMaster;

  @NonNull
  public final ImageView imgMasterIcon;

  @NonNull
  public final ImageView imgTotalBg;

  /**
   * Included layouts are held as their own bindings. Reach the views of the call popup and the
   * music panel through includeCall and includeMusic rather than through this class.
   */
  @NonNull
  public final PopupRoomCallBinding includeCall;

  @NonNull
  public final IncludeNativeMusicBinding includeMusic;

  @NonNull
  public final IMLiveInputView inputView;

  @NonNull
  public final IMLiveMsgList msgList;

  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final RecyclerView rvOnline;

  /**
   * Each RecyclerView needs an adapter and a layout manager from the caller before it shows
   * anything; the binding sets neither.
   */
  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final SVGAImageView svgEmoji;

  @NonNull
  public final SVGAImageView svgEmojiSmall;

  @NonNull
  public final SVGAImageView svgGame;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final SVGAImageView svgSoundMonitor;

  @NonNull
  public final SVGAImageView svgSoundMonitorSmall;

  @NonNull
  public final TextView tvContributions;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * The concrete binding supplies every view in this parameter order, which is alphabetical by
   * field name rather than the layout's order. If the arguments did not match this order, views
   * would be assigned to the wrong fields.
   */
  protected ActivityAudioRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgHeader, SVGAImageView bigGift, View blockView, ConstraintLayout clTime,
      ConstraintLayout clTopic, ConstraintLayout clUser, LinearLayout commonGift,
      IMLiveEmojiPanel emojiPanel, IMLiveGiftPanel giftPanel, LinearLayout globalGift,
      ImageView imgAddTime, ImageView imgClose, ImageView imgEdit, CircleImageView imgHeader,
      ImageView imgLike, ImageView imgLocation, CircleImageView imgMaster, ImageView imgMasterIcon,
      ImageView imgTotalBg, PopupRoomCallBinding includeCall, IncludeNativeMusicBinding includeMusic,
      IMLiveInputView inputView, IMLiveMsgList msgList, RelativeLayout rlGame,
      RecyclerView rvOnline, RecyclerView rvSeat, SVGAImageView svgEmoji,
      SVGAImageView svgEmojiSmall, SVGAImageView svgGame, SVGAImageView svgLike,
      SVGAImageView svgSoundMonitor, SVGAImageView svgSoundMonitorSmall, TextView tvContributions,
      TextView tvGift, TextView tvName, TextView tvTime, TextView tvTopic, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgHeader = bgHeader;
    this.bigGift = bigGift;
    this.blockView = blockView;
    this.clTime = clTime;
    this.clTopic = clTopic;
    this.clUser = clUser;
    this.commonGift = commonGift;
    this.emojiPanel = emojiPanel;
    this.giftPanel = giftPanel;
    this.globalGift = globalGift;
    this.imgAddTime = imgAddTime;
    this.imgClose = imgClose;
    this.imgEdit = imgEdit;
    this.imgHeader = imgHeader;
    this.imgLike = imgLike;
    this.imgLocation = imgLocation;
    this.imgMaster = imgMaster;
    this.imgMasterIcon = imgMasterIcon;
    this.imgTotalBg = imgTotalBg;
    this.includeCall = includeCall;
    this.includeMusic = includeMusic;
    this.inputView = inputView;
    this.msgList = msgList;
    this.rlGame = rlGame;
    this.rvOnline = rvOnline;
    this.rvSeat = rvSeat;
    this.svgEmoji = svgEmoji;
    this.svgEmojiSmall = svgEmojiSmall;
    this.svgGame = svgGame;
    this.svgLike = svgLike;
    this.svgSoundMonitor = svgSoundMonitor;
    this.svgSoundMonitorSmall = svgSoundMonitorSmall;
    this.tvContributions = tvContributions;
    this.tvGift = tvGift;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root at once. With false, root is used only
    // for layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a root view already inflated from activity_audio_room, for example through
   * setContentView, without inflating it again.
   */
  public static ActivityAudioRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioRoomBinding>inflateInternal(inflater, R.layout.activity_audio_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAudioRoomBinding>inflateInternal(inflater, R.layout.activity_audio_room, null, false, component);
  }

  @Deprecated
  public static ActivityAudioRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing the binding registered for R.layout.activity_audio_room.
    return (ActivityAudioRoomBinding)bind(component, view, R.layout.activity_audio_room);
  }
}
