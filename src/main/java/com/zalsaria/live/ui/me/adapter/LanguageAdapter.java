/*
 * Lists language names as text rows and shows a check mark only on the row whose adapter position
 * equals the stored selected index.
 */
package com.zalsaria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.LanguageItemBinding;

public class LanguageAdapter extends BaseQuickAdapter<String, LanguageAdapter.LanguageViewHolder> {

    /**
     * Selected row index; it defaults to 0, so the first row is marked until setPosition is
     * called.
     */
    private int mPosition;

    public LanguageAdapter() {
        super(null);
    }

    /**
     * Only stores the index. Rows already on screen keep their old mark until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    protected void convert(LanguageViewHolder holder, String item) {
        holder.convert(item);
    }

    class LanguageViewHolder extends BaseQuickViewHolder<String, LanguageItemBinding> {

        public LanguageViewHolder(LanguageItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(String item) {
            super.convert(item);
            mBinding.tvTitle.setText(item);
            // Compares the holder's adapter position, not the text, so two rows with equal names
            // are still marked separately.
            if (getAdapterPosition() == mPosition) {
                mBinding.imgClick.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgClick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected LanguageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
