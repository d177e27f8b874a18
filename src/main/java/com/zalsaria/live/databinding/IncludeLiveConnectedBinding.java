/*
 * Declares the views of the include_live_connected layout as public final fields. The views
 * include action buttons, camera and preview surfaces, timers, free-time and recharge panels, a
 * message list, animation views and a beauty control. The static inflate and bind methods turn
 * either a LayoutInflater or an existing view into a binding for that layout. Each inflate
 * overload without a component adds DataBindingUtil's default component before reaching
 * inflateInternal. The protected constructor lets a subclass supply the views it found. That
 * subclass casts each one from the slot its id table assigns.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.cloud.im.ui.widget.livevideo.IMLiveVideoList;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.zalsaria.live.zego.ui.OverLayerTopView;
import com.faceunity.fulive.ui.control.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class IncludeLiveConnectedBinding extends ViewDataBinding {

    /**
     * Every field is final and set only in the constructor. A caller can keep a reference for the
     * binding's lifetime but can never replace a view through it.
     */
    @NonNull
    public final ImageView btnBeauty;

    @NonNull
    public final ImageView btnGift;

    @NonNull
    public final ImageView btnKickOut;

    @NonNull
    public final ImageView btnMessage;

    @NonNull
    public final ImageView btnVip;

    @NonNull
    public final CardView cardSmall;

    @NonNull
    public final ConstraintLayout clDefCard;

    @NonNull
    public final ConstraintLayout clLiveTime;

    @NonNull
    public final ConstraintLayout clRecharge;

    /**
     * Typed as the library's own control view, so callers reach its methods without casting. The
     * subclass performs that cast once, and a layout holding another class at this id fails
     * construction.
     */
    @NonNull
    public final BeautyControlView faceunityControl;

    @NonNull
    public final ImageView imgDecline;

    @NonNull
    public final CircleImageView imgHeader;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView imgSwitchCamera;

    @NonNull
    public final LinearLayout liveBeautyTips;

    @NonNull
    public final LinearLayout llFree;

    /**
     * A widget class from the IM package. Its type is fixed by the cast in the subclass, so
     * changing the layout's widget class means changing this field's type too.
     */
    @NonNull
    public final IMLiveVideoList msgList;

    @NonNull
    public final OverLayerTopView overLayerView;

    /**
     * An SVGAImageView from the svgaplayer library, which plays SVGA animation files. svgLiveTime
     * below uses a different class from the IM widget package, so the two fields cannot hold each
     * other's views.
     */
    @NonNull
    public final SVGAImageView svgFree;

    @NonNull
    public final IMSVGAImageView svgLiveTime;

    @NonNull
    public final SVGAImageView svgRechargeFree;

    /**
     * A TextureView, whose SurfaceTexture is usable only after its SurfaceTextureListener reports
     * it available. Code rendering into it must wait for that callback rather than draw right
     * after inflation.
     */
    @NonNull
    public final TextureView textureSmall;

    @NonNull
    public final TextView tvAllTime;

    @NonNull
    public final TextView tvFreeTime;

    @NonNull
    public final TextView tvLiveKeepFace;

    @NonNull
    public final TextView tvLiveRecharge;

    @NonNull
    public final TextView tvLiveTime;

    @NonNull
    public final TextView tvLiveWaitingUser;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoFaceDetect;

    @NonNull
    public final TextView tvTime;

    /**
     * The 32 view parameters follow alphabetical order of the field names, from btnBeauty to
     * tvTime, not the order of the views in the layout. A subclass has to pass them in this order.
     * Many neighbours share a type, such as the eleven TextViews, so a swap would compile and
     * silently bind the wrong view. _localFieldCount goes to ViewDataBinding to size its
     * observable-field tracking.
     */
    protected IncludeLiveConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBeauty
        , ImageView btnGift
        , ImageView btnKickOut
        , ImageView btnMessage
        , ImageView btnVip
        , CardView cardSmall
        , ConstraintLayout clDefCard
        , ConstraintLayout clLiveTime
        , ConstraintLayout clRecharge
        , BeautyControlView faceunityControl
        , ImageView imgDecline
        , CircleImageView imgHeader
        , ImageView imgLocation
        , ImageView imgSwitchCamera
        , LinearLayout liveBeautyTips
        , LinearLayout llFree
        , IMLiveVideoList msgList
        , OverLayerTopView overLayerView
        , SVGAImageView svgFree
        , IMSVGAImageView svgLiveTime
        , SVGAImageView svgRechargeFree
        , TextureView textureSmall
        , TextView tvAllTime
        , TextView tvFreeTime
        , TextView tvLiveKeepFace
        , TextView tvLiveRecharge
        , TextView tvLiveTime
        , TextView tvLiveWaitingUser
        , TextView tvLocation
        , TextView tvName
        , TextView tvNoFaceDetect
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBeauty = btnBeauty;
        this.btnGift = btnGift;
        this.btnKickOut = btnKickOut;
        this.btnMessage = btnMessage;
        this.btnVip = btnVip;
        this.cardSmall = cardSmall;
        this.clDefCard = clDefCard;
        this.clLiveTime = clLiveTime;
        this.clRecharge = clRecharge;
        this.faceunityControl = faceunityControl;
        this.imgDecline = imgDecline;
        this.imgHeader = imgHeader;
        this.imgLocation = imgLocation;
        this.imgSwitchCamera = imgSwitchCamera;
        this.liveBeautyTips = liveBeautyTips;
        this.llFree = llFree;
        this.msgList = msgList;
        this.overLayerView = overLayerView;
        this.svgFree = svgFree;
        this.svgLiveTime = svgLiveTime;
        this.svgRechargeFree = svgRechargeFree;
        this.textureSmall = textureSmall;
        this.tvAllTime = tvAllTime;
        this.tvFreeTime = tvFreeTime;
        this.tvLiveKeepFace = tvLiveKeepFace;
        this.tvLiveRecharge = tvLiveRecharge;
        this.tvLiveTime = tvLiveTime;
        this.tvLiveWaitingUser = tvLiveWaitingUser;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvNoFaceDetect = tvNoFaceDetect;
        this.tvTime = tvTime;
    }

    @NonNull
    public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only lends
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the caller must place getRoot() into a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeLiveConnectedBinding  inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the result is a binding of this class or a subclass of it, built
        // for R.layout.include_live_connected.
        return (IncludeLiveConnectedBinding) inflateInternal(inflater, R.layout.include_live_connected, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeLiveConnectedBinding  inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeLiveConnectedBinding) inflateInternal(inflater, R.layout.include_live_connected, null, false, component);
    }

    public static IncludeLiveConnectedBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated from include_live_connected, without
        // inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLiveConnectedBinding bind(@NonNull View view, @Nullable Object component) {
        // Names the layout explicitly so the framework can pick the binding class that belongs to
        // it.
        return (IncludeLiveConnectedBinding)bind(component, view, R.layout.include_live_connected);
    }
}
