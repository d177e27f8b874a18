/*
 * Gives typed access to the eight id-carrying views of the dialog_task_lelvel layout, and offers
 * static factories to inflate that layout or wrap an existing view made from it. Overloads without
 * a component pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_task_lelvel. The final fields are filled once by the concrete subclass through
 * the protected constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

/**
 * Abstract; instances are subclasses that find the views and pass them up.
 */
public abstract class DialogTaskLelvelBinding extends ViewDataBinding {
    @NonNull
    public final TextView anchorLevelTv;

    @NonNull
    public final ImageView levelCloseIv;

    @NonNull
    public final FrameLayout llImage;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final ImageView taskLevelBgIv;

    @NonNull
    public final TextView taskLevelDesTv;

    @NonNull
    public final ImageView taskLevelLogoIv;

    @NonNull
    public final TextView taskLevelTitleTv;

    /**
     * Views arrive in alphabetical field order. Several arguments share a type (three TextView and
     * three ImageView), so a subclass that swaps two of them still compiles but fills the wrong
     * fields.
     */
    protected DialogTaskLelvelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView anchorLevelTv, ImageView levelCloseIv, FrameLayout llImage,
            LinearLayout llText, ImageView taskLevelBgIv, TextView taskLevelDesTv,
            ImageView taskLevelLogoIv, TextView taskLevelTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorLevelTv = anchorLevelTv;
        this.levelCloseIv = levelCloseIv;
        this.llImage = llImage;
        this.llText = llText;
        this.taskLevelBgIv = taskLevelBgIv;
        this.taskLevelDesTv = taskLevelDesTv;
        this.taskLevelLogoIv = taskLevelLogoIv;
        this.taskLevelTitleTv = taskLevelTitleTv;
    }

    @NonNull
    public static DialogTaskLelvelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; a given parent supplies layout params, and attachToRoot true also
        // adds the root to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskLelvelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller must add the returned root somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTaskLelvelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false behaves as inflation without a parent.
        return ViewDataBinding.<DialogTaskLelvelBinding>inflateInternal(inflater, R.layout.dialog_task_lelvel, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogTaskLelvelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_task_lelvel and returns the binding for that layout, cast to this type.
        return ViewDataBinding.<DialogTaskLelvelBinding>inflateInternal(inflater, R.layout.dialog_task_lelvel, root, attachToRoot, component);
    }

    public static DialogTaskLelvelBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTaskLelvelBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is typed to the base class, hence the cast.
        return (DialogTaskLelvelBinding)bind(component, view, R.layout.dialog_task_lelvel);
    }
}
