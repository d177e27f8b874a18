/*
 * Gives typed access to the fourteen id-carrying views of the dialog_subscription layout: two
 * RtlViewPager pagers, a SmartTabLayout, a CardView, a ConstraintLayout and plain image and text
 * views. It also offers static factories that inflate the layout or wrap a view already inflated
 * from it. inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and forward to a deprecated overload. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The fields are final
 * and are set once by the concrete subclass through the protected constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.zalsaria.live.R;

/**
 * Abstract, so the fields can only be filled through the protected constructor by a subclass that
 * has found the views.
 */
public abstract class DialogSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContinue;

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgOrder;

    @NonNull
    public final ImageView imgTitle;

    /**
     * payViewPager and viewPager are two separate pagers with distinct ids, so code that drives
     * one does not affect the other.
     */
    @NonNull
    public final RtlViewPager payViewPager;

    @NonNull
    public final SmartTabLayout tabLayout;

    /**
     * Typed as AppCompatTextView rather than TextView, unlike the three other text fields.
     */
    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvViewBonus;

    @NonNull
    public final ImageView viewGuide;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Views come in alphabetical field order, from cardView to viewPager, whatever their place in
     * the layout. A subclass must pass each view in its named position, because mixing up two
     * ImageView or two RtlViewPager arguments still compiles.
     */
    protected DialogSubscriptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardView, ConstraintLayout clContinue,
            LinearLayout dotContainer, ImageView imgClose, ImageView imgOrder,
            ImageView imgTitle, RtlViewPager payViewPager, SmartTabLayout tabLayout,
            AppCompatTextView tvContent, TextView tvContinue, TextView tvHelp, TextView tvViewBonus,
            ImageView viewGuide, RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.clContinue = clContinue;
        this.dotContainer = dotContainer;
        this.imgClose = imgClose;
        this.imgOrder = imgOrder;
        this.imgTitle = imgTitle;
        this.payViewPager = payViewPager;
        this.tabLayout = tabLayout;
        this.tvContent = tvContent;
        this.tvContinue = tvContinue;
        this.tvHelp = tvHelp;
        this.tvViewBonus = tvViewBonus;
        this.viewGuide = viewGuide;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A non-null parent supplies layout params; attachToRoot true
        // also adds the new root to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root, for example as a
        // dialog's content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to parented inflation with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogSubscriptionBinding>inflateInternal(inflater, R.layout.dialog_subscription, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_subscription under the given parent rules and returns
        // the binding for that layout, typed here as this class.
        return ViewDataBinding.<DialogSubscriptionBinding>inflateInternal(inflater, R.layout.dialog_subscription, root, attachToRoot, component);
    }

    public static DialogSubscriptionBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast needed because ViewDataBinding.bind is typed to the base class.
        return (DialogSubscriptionBinding)bind(component, view, R.layout.dialog_subscription);
    }
}
