/*
 * Declares the view fields for the include_im_recommend layout: a refresh image and its container,
 * a list, a title and two plain views. It also provides the static factories that produce a
 * binding for that layout. The inflate overloads without a component fill in DataBindingUtil's
 * default component. Every path ends in inflateInternal or bind with
 * R.layout.include_im_recommend. Callers receive this abstract type, while the constructor is
 * reached only from a subclass that supplies the already-cast views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class IncludeImRecommendBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final LinearLayout llRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRecommendTitle;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vLine;

    /**
     * Views arrive in alphabetical order of their field names, not in layout order. A subclass
     * must pass them in exactly this order because the parameters cannot be told apart by type
     * alone. For example, vBg and vLine are both View.
     */
    protected IncludeImRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgRefresh
        , LinearLayout llRefresh
        , RecyclerView recyclerView
        , TextView tvRecommendTitle
        , View vBg
        , View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRefresh = imgRefresh;
        this.llRefresh = llRefresh;
        this.recyclerView = recyclerView;
        this.tvRecommendTitle = tvRecommendTitle;
        this.vBg = vBg;
        this.vLine = vLine;
    }

    @NonNull
    public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the caller must add getRoot() to a view hierarchy
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeImRecommendBinding  inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds because the returned binding is an instance of this class or of a
        // subclass of it.
        return (IncludeImRecommendBinding) inflateInternal(inflater, R.layout.include_im_recommend, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeImRecommendBinding  inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeImRecommendBinding) inflateInternal(inflater, R.layout.include_im_recommend, null, false, component);
    }

    public static IncludeImRecommendBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from include_im_recommend, instead of creating a
        // new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeImRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeImRecommendBinding)bind(component, view, R.layout.include_im_recommend);
    }
}
