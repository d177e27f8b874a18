/*
 * Shows nation filter tags and draws the one whose code equals mPosition as selected, with
 * "GLOBAL" selected until a caller picks another code.
 */
package com.zalsaria.live.ui.anchor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.HeaderNationItemBinding;
import com.zalsaria.live.ui.anchor.bean.NationResponse.NationItem;

public class AnchorPlazaNationAdapter extends BaseQuickAdapter<NationItem, AnchorPlazaNationAdapter.NationHolder> {

    String mPosition = "GLOBAL";

    public AnchorPlazaNationAdapter() {
        // Starts empty; nation items are supplied later.
        super(null);
    }

    /**
     * Only stores the code; tags repaint on their next bind, so the caller must refresh the
     * adapter for the highlight to move.
     */
    public void setClickPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    int clickPosition=0;
    public int getClickPosition(){
        return clickPosition;
    }

    @Override
    protected void convert(@NonNull NationHolder holder, NationItem nationItem) {
       holder.convert(nationItem);
    }

    @NonNull
    @Override
    protected NationHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NationHolder(HeaderNationItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class NationHolder extends BaseQuickViewHolder<NationItem,HeaderNationItemBinding>{

        public NationHolder(HeaderNationItemBinding binding) {
            super(binding);
        }

        public void convert(NationItem item){

            // mPosition must not be null, as equals is called on it; an item with a null code is
            // simply drawn unselected.
            super.convert(item);
            // Highlight the currently selected nation
            if (mPosition.equals(item.getCode())){
                // Both branches set text color and background, because a recycled tag view still
                // carries whichever state it had last.
                mBinding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                mBinding.tvTitle.setBackgroundResource(R.drawable.background_tag_science);
            }else {
                mBinding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.purple_700));
                mBinding.tvTitle.setBackgroundResource(R.drawable.nation_background_tag);
            }

            mBinding.tvTitle.setText(item.getName());
        }
    }
}
