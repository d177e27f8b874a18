/*
 * Shows auth tags in a list, drawing rows whose adapter position is in a shared position list as
 * checked and in the main color, and the rest unchecked. Each row's label comes from a string
 * lookup keyed by the tag id, falling back to the tag's own name.
 */
package com.zalsaria.live.zego;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.AuthEstimateItemRecyclerBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.net.bean.AuthTagList;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.List;

public class AuthEstimateAdapter extends BaseQuickAdapter<AuthTagList.AuthTag, AuthEstimateAdapter.AuthEstimateViewHolder> {

    /**
     * Adapter positions drawn as checked; the caller's list is held by reference, so changes to it
     * appear on the next bind, and it must be set before any row binds because convert calls
     * contains on it.
     */
    private List<Integer> mPositionSet;

    public AuthEstimateAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
    }

    public void setPositionSet(List<Integer> mPositionSet) {
        this.mPositionSet = mPositionSet;
    }

    @Override
    protected void convert(AuthEstimateViewHolder holder, AuthTagList.AuthTag item) {
        holder.convert(item);
    }

    @Override
    protected AuthEstimateViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AuthEstimateViewHolder(AuthEstimateItemRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class AuthEstimateViewHolder extends BaseQuickViewHolder<AuthTagList.AuthTag, AuthEstimateItemRecyclerBinding> {

        public AuthEstimateViewHolder(AuthEstimateItemRecyclerBinding binding) {
            super(binding);
        }

        @Override
        public void convert(AuthTagList.AuthTag data) {
            super.convert(data);
            // Matches by position, not by tag, so the list must follow the current item order:
            // after inserts or removals the wrong rows would show as checked.
            if (mPositionSet.contains(getAdapterPosition())) {
                mBinding.rootLayout.setChecked(true);
                mBinding.aliveTypeTv.setTextColor(ResourceUtils.getResources().getColor(R.color.main_color));
            } else {
                mBinding.rootLayout.setChecked(false);
                mBinding.aliveTypeTv.setTextColor(ResourceUtils.getResources().getColor(R.color.color_232828));
            }
            // The key is the numeric id as text, e.g. id 12 looks up "12"; a null or empty result
            // shows data.getName() instead.
            String tagNote = StringResourceHelper.getMessageText(String.valueOf(data.getId()));
            if (TextUtils.isEmpty(tagNote)) {
                mBinding.aliveTypeTv.setText(data.getName());
            } else {
                mBinding.aliveTypeTv.setText(tagNote);
            }
        }
    }

}
