/*
 * Exposes the views of the gift_user_records_activity layout: a header image and list title, then
 * a MultiStateView holding a SwipeRefreshLayout with a RecyclerView, plus a clickable text. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads reach ViewDataBinding.bind. A concrete subclass then hands the found views to the
 * protected constructor, which assigns the seven final fields once.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class GiftUserRecordsActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final ImageView imgFill;
    @NonNull
    public final MultiStateView multiView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final TextView tvClick;
    @NonNull
    public final TextView tvListTitle;
    /**
     * Arguments are positional; tvClick and tvListTitle are both TextView, so passing them in the
     * wrong order would compile but swap the two views.
     */
    protected GiftUserRecordsActivityBinding(Object bindingComponent, View root_, int localFieldCount
        , FrameLayout contentView, ImageView imgFill,
        MultiStateView multiView,
        RecyclerView recycler, SwipeRefreshLayout refresh,
        TextView tvClick, TextView tvListTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.contentView = contentView;
        this.imgFill = imgFill;
        this.multiView = multiView;
        this.recycler = recycler;
        this.refresh = refresh;
        this.tvClick = tvClick;
        this.tvListTitle = tvListTitle;
    }
    @NonNull
    public static GiftUserRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftUserRecordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the tree is inflated detached and without parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftUserRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and attachToRoot false; the caller attaches the returned root, for
        // example with setContentView.
        return (GiftUserRecordsActivityBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_user_records_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GiftUserRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only provides layout
        // params.
        return (GiftUserRecordsActivityBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_user_records_activity, root, attachToRoot, bindingComponent);
    }
    public static GiftUserRecordsActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from gift_user_records_activity.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftUserRecordsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding class ViewDataBinding.bind creates.
        return (GiftUserRecordsActivityBinding) ViewDataBinding.bind(bindingComponent, view, com.zalsaria.live.R.layout.gift_user_records_activity);
    }
}
