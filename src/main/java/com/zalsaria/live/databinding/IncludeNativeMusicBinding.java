/*
 * Declares the views of the include_native_music layout as final fields. They include a parent
 * container, previous, next, start, status, loop, list and up/down images, a SeekBar, a title and
 * two plain views. The static inflate and bind methods are the ways callers obtain a binding for
 * R.layout.include_native_music. The overloads without a component supply DataBindingUtil's
 * default component. inflate creates a new view tree through inflateInternal, while bind wraps a
 * tree that already exists. The protected constructor receives each view from a subclass that has
 * already located it.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class IncludeNativeMusicBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ImageView imgBefore;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgList;

    @NonNull
    public final ImageView imgLoop;

    @NonNull
    public final ImageView imgNext;

    @NonNull
    public final ImageView imgStart;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final ImageView imgUp;

    /**
     * A standard SeekBar. Its progress stays within 0 and its max until a listener or code changes
     * it, and nothing in this class attaches a listener.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvMusicName;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vClick;

    /**
     * The 13 view parameters are in alphabetical order of the field names. Several share a type,
     * such as the eight ImageViews, so a caller passing them in another order would compile but
     * bind the wrong views. _localFieldCount goes to ViewDataBinding to size observable-field
     * tracking.
     */
    protected IncludeNativeMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clParent
        , ImageView imgBefore
        , ImageView imgDown
        , ImageView imgList
        , ImageView imgLoop
        , ImageView imgNext
        , ImageView imgStart
        , ImageView imgStatus
        , ImageView imgUp
        , SeekBar seekBar
        , TextView tvMusicName
        , View vBg
        , View vClick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.imgBefore = imgBefore;
        this.imgDown = imgDown;
        this.imgList = imgList;
        this.imgLoop = imgLoop;
        this.imgNext = imgNext;
        this.imgStart = imgStart;
        this.imgStatus = imgStatus;
        this.imgUp = imgUp;
        this.seekBar = seekBar;
        this.tvMusicName = tvMusicName;
        this.vBg = vBg;
        this.vClick = vClick;
    }

    @NonNull
    public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root. When it is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so getRoot() still has to be added to a hierarchy by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeNativeMusicBinding  inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the returned binding belongs to this class or one of its
        // subclasses.
        return (IncludeNativeMusicBinding) inflateInternal(inflater, R.layout.include_native_music, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeNativeMusicBinding  inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeNativeMusicBinding) inflateInternal(inflater, R.layout.include_native_music, null, false, component);
    }

    public static IncludeNativeMusicBinding bind(@NonNull View view) {
        // Used for a view already inflated from include_native_music, such as the root of an
        // include, so no new tree is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeNativeMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the framework select the binding class that matches
        // include_native_music.
        return (IncludeNativeMusicBinding)bind(component, view, R.layout.include_native_music);
    }
}
