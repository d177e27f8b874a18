/*
 * Gives typed access to the views of the gift_tab_activity layout: a top bar, a tab strip, an
 * RtlViewPager for pages, and a refresh row with an icon and text. All the inflate overloads end
 * in ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind. Either way a concrete subclass is built that passes the located views to
 * the protected constructor. The eight fields are final, so they are set once there and never
 * replaced.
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

import com.booking.rtlviewpager.RtlViewPager;
import com.zalsaria.live.widget.tab.CustomGiftTab;

public abstract class GiftTabActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final ImageView imgFill;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llRefresh;
    @NonNull
    public final CustomGiftTab tabLayout;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final RtlViewPager viewpager;
    /**
     * Parameters are positional. llContent and llRefresh are both LinearLayout, and imgFill and
     * imgIcon are both ImageView, so swapping arguments in a subclass would compile but wire the
     * wrong views.
     */
    protected GiftTabActivityBinding(Object bindingComponent, View root_, int localFieldCount
        , ConstraintLayout clTop, ImageView imgFill,
        ImageView imgIcon, LinearLayout llContent,
        LinearLayout llRefresh, CustomGiftTab tabLayout,
        TextView tvRefresh, RtlViewPager viewpager) {
        super(bindingComponent, root_, localFieldCount);
        this.clTop = clTop;
        this.imgFill = imgFill;
        this.imgIcon = imgIcon;
        this.llContent = llContent;
        this.llRefresh = llRefresh;
        this.tabLayout = tabLayout;
        this.tvRefresh = tvRefresh;
        this.viewpager = viewpager;
    }
    @NonNull
    public static GiftTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated without parent layout params and left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null root and attachToRoot false; the caller places the returned root, for
        // example through setContentView.
        return (GiftTabActivityBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_tab_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GiftTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true the inflated tree is added to root; if false, root only supplies
        // layout params.
        return (GiftTabActivityBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_tab_activity, root, attachToRoot, bindingComponent);
    }
    public static GiftTabActivityBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from gift_tab_activity instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftTabActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class ViewDataBinding.bind builds for the view.
        return (GiftTabActivityBinding) ViewDataBinding.bind(bindingComponent, view, com.zalsaria.live.R.layout.gift_tab_activity);
    }
}
