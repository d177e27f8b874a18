/*
 * Gives typed access to the fifteen id-carrying views of the dialog_signin_reward layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind; when the caller passes no component, the default one from DataBindingUtil
 * is used. The concrete subclass finds the views once in its constructor, so the final fields are
 * set before any caller holds the object and do not change afterwards. Callers read these fields
 * instead of looking views up by id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.EasyFlipView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract: the protected constructor is the only way to fill the fields, and the concrete
 * subclass calls it with views found in the inflated tree.
 */
public abstract class DialogSigninRewardBinding extends ViewDataBinding {
    @NonNull
    public final EasyFlipView rewardFlipViewOne;

    @NonNull
    public final EasyFlipView rewardFlipViewThree;

    @NonNull
    public final EasyFlipView rewardFlipViewTwo;

    @NonNull
    public final ImageView signinRewardCloseIv;

    @NonNull
    public final ImageView signinRewardDiaOneIv;

    @NonNull
    public final TextView signinRewardDiaOneTv;

    @NonNull
    public final ImageView signinRewardDiaThreeIv;

    @NonNull
    public final TextView signinRewardDiaThreeTv;

    @NonNull
    public final ImageView signinRewardDiaTwoIv;

    @NonNull
    public final TextView signinRewardDiaTwoTv;

    @NonNull
    public final LinearLayout signinRewardLayout;

    @NonNull
    public final ImageView signinRewardOneForIv;

    @NonNull
    public final ImageView signinRewardThreeForIv;

    @NonNull
    public final ImageView signinRewardTwoForIv;

    /**
     * SVGAImageView comes from the SVGA player library; this class only holds the reference and
     * never starts or stops playback.
     */
    @NonNull
    public final SVGAImageView svgFree;

    /**
     * Parameters come in alphabetical field order, not layout order, so a subclass must match
     * views to names by argument position. _localFieldCount is the number of observable fields the
     * subclass tracks, and the shown subclass passes 0.
     */
    protected DialogSigninRewardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EasyFlipView rewardFlipViewOne,
            EasyFlipView rewardFlipViewThree, EasyFlipView rewardFlipViewTwo,
            ImageView signinRewardCloseIv, ImageView signinRewardDiaOneIv,
            TextView signinRewardDiaOneTv, ImageView signinRewardDiaThreeIv,
            TextView signinRewardDiaThreeTv, ImageView signinRewardDiaTwoIv,
            TextView signinRewardDiaTwoTv, LinearLayout signinRewardLayout,
            ImageView signinRewardOneForIv, ImageView signinRewardThreeForIv,
            ImageView signinRewardTwoForIv, SVGAImageView svgFree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardFlipViewOne = rewardFlipViewOne;
        this.rewardFlipViewThree = rewardFlipViewThree;
        this.rewardFlipViewTwo = rewardFlipViewTwo;
        this.signinRewardCloseIv = signinRewardCloseIv;
        this.signinRewardDiaOneIv = signinRewardDiaOneIv;
        this.signinRewardDiaOneTv = signinRewardDiaOneTv;
        this.signinRewardDiaThreeIv = signinRewardDiaThreeIv;
        this.signinRewardDiaThreeTv = signinRewardDiaThreeTv;
        this.signinRewardDiaTwoIv = signinRewardDiaTwoIv;
        this.signinRewardDiaTwoTv = signinRewardDiaTwoTv;
        this.signinRewardLayout = signinRewardLayout;
        this.signinRewardOneForIv = signinRewardOneForIv;
        this.signinRewardThreeForIv = signinRewardThreeForIv;
        this.signinRewardTwoForIv = signinRewardTwoForIv;
        this.svgFree = svgFree;
    }

    @NonNull
    public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. A non-null parent lets
        // the inflater build layout params for the root; with attachToRoot true, the new root is
        // also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a dialog or parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false flag match the two-argument public form; the layout root gets
        // no parent layout params until it is placed somewhere.
        return ViewDataBinding.<DialogSigninRewardBinding>inflateInternal(inflater, R.layout.dialog_signin_reward, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties this call to dialog_signin_reward; inflateInternal inflates it and
        // returns the binding made for that layout, typed here as this class.
        return ViewDataBinding.<DialogSigninRewardBinding>inflateInternal(inflater, R.layout.dialog_signin_reward, root, attachToRoot, component);
    }

    public static DialogSigninRewardBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from the same layout; the default component is filled in,
        // as in the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSigninRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast to this class.
        return (DialogSigninRewardBinding)bind(component, view, R.layout.dialog_signin_reward);
    }
}
