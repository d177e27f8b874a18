package com.zalsaria.live.base.recyclerview;

import android.content.Context;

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

    public BaseQuickViewHolder(B binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mContext = binding.getRoot().getContext();
    }

    /** Shows {@code item} in this row; rows override it and call super first. */
    public void convert(T item) {
    }

    /** A partial rebind with payloads; by default the whole row is shown again. */
    public void convert(T item, List<Object> payloads) {
        convert(item);
    }
}
