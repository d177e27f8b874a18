package com.zalsaria.live.base.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A list row bound through its generated binding: the adapter creates it from the inflated
 * binding and calls {@link #convert(Object)} for each item shown in it.
 */
public class BaseQuickViewHolder<T, B extends ViewDataBinding> extends BaseViewHolder {
    protected final B mBinding;
    protected final Context mContext;
    private T boundItem;
    private Animator rowAnimator;
    private View animatedView;

    public BaseQuickViewHolder(B binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mContext = binding.getRoot().getContext();
    }

    /**
     * Shows {@code item} in this row; rows override it and call super first. A row rebound to
     * another item stops the animation it kept for the old one; a rebind of the same item lets it
     * run on.
     */
    public void convert(T item) {
        if (boundItem != item && rowAnimator != null) {
            rowAnimator.cancel();
            rowAnimator = null;
            animatedView.setScaleX(1f);
            animatedView.setScaleY(1f);
        }
        boundItem = item;
    }

    /** Keeps the row's scale animation of {@code view}, so a rebind to another item stops it. */
    protected void keepAnimation(Animator animator, View view) {
        rowAnimator = animator;
        animatedView = view;
    }

    /** A partial rebind with payloads; by default the whole row is shown again. */
    public void convert(T item, List<Object> payloads) {
        convert(item);
    }
}
