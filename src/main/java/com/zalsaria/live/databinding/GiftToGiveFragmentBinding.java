/*
 * Holds the views of the gift_to_give_fragment layout: a MultiStateView that wraps a content
 * frame, a SwipeRefreshLayout around a RecyclerView, and a clickable text. The inflate overloads
 * route to ViewDataBinding.inflateInternal with that layout id, and the bind overloads route to
 * ViewDataBinding.bind. The resulting subclass passes the found views to the protected
 * constructor, which stores them in five final fields.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class GiftToGiveFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final MultiStateView multiView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final TextView tvClick;
    /**
     * Positional parameters; contentView precedes multiView here even though the layout's id table
     * lists multi_view first, so a subclass must follow this order.
     */
    protected GiftToGiveFragmentBinding(Object bindingComponent, View root_, int localFieldCount
        , FrameLayout contentView, MultiStateView multiView,
        RecyclerView recycler, SwipeRefreshLayout refresh,
        TextView tvClick) {
        super(bindingComponent, root_, localFieldCount);
        this.contentView = contentView;
        this.multiView = multiView;
        this.recycler = recycler;
        this.refresh = refresh;
        this.tvClick = tvClick;
    }
    @NonNull
    public static GiftToGiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftToGiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the tree is detached and has no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftToGiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves attaching the returned view to the caller.
        return (GiftToGiveFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_to_give_fragment, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GiftToGiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // For a fragment, root is normally the container and attachToRoot false, so the fragment
        // manager adds the view itself.
        return (GiftToGiveFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_to_give_fragment, root, attachToRoot, bindingComponent);
    }
    public static GiftToGiveFragmentBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftToGiveFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind picks the binding class from the layout id.
        return (GiftToGiveFragmentBinding) ViewDataBinding.bind(bindingComponent, view, com.zalsaria.live.R.layout.gift_to_give_fragment);
    }
}
